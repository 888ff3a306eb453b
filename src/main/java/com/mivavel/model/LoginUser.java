package com.mivavel.model;

/**
 * 当前登录用户（BaseApplication 持有，暂无使用）
 */
public class LoginUser {
}
