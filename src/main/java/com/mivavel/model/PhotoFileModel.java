/*
 * One image file as the server describes it: an ID, a path, the file name and a preview file name,
 * all strings with no defaults. It extends the reply base, so each item also carries its own flag
 * and message fields.
 */
package com.mivavel.model;

/**
 * 图片文件
 */
public class PhotoFileModel extends BaseModel {

    private String FileID;
    private String Path;
    private String FileName;
    private String PreviewFileName;

    public String getFileID() {
        return FileID;
    }

    public void setFileID(String fileID) {
        FileID = fileID;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getPreviewFileName() {
        return PreviewFileName;
    }

    public void setPreviewFileName(String previewFileName) {
        PreviewFileName = previewFileName;
    }
}
