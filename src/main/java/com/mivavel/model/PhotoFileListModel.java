/*
 * Server reply listing image files, with getFileList returning a new empty list instead of null
 * when unset.
 */
package com.mivavel.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoFileListModel extends BaseModel {

    private List<PhotoFileModel> FileList;

    public List<PhotoFileModel> getFileList() {
        return FileList == null ? new ArrayList<PhotoFileModel>() : FileList;
    }

    public void setFileList(List<PhotoFileModel> fileList) {
        FileList = fileList;
    }
}
