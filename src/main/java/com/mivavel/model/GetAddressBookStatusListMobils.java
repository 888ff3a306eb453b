/*
 * Reply type that adds nothing to the inherited flag and message.
 */
package com.mivavel.model;

public class GetAddressBookStatusListMobils extends BaseModel {
}
