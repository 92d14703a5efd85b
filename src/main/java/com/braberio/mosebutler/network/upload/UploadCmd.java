/*
 * Wraps a BizEnum as an upload command, with the enum given to the constructor supplying the label
 * of the Type returned by getType.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.network.upload.Type;
import com.braberio.library.network.upload.UploadCommand;
import com.braberio.library.network.upload.Uploader;
import com.braberio.mosebutler.enums.BizEnum;

/**
 * 上传命令
 */
public class UploadCmd extends UploadCommand {
    // 哪一个上传器
    Uploader upload;
    BizEnum uploadBiz;

    public UploadCmd(BizEnum uploadBiz){
        this.uploadBiz = uploadBiz;
    }

    @Override
    public Type getType() {
        // A new anonymous Type is built per call, and its label reads uploadBiz's name each time
        // getLabel runs.
        return new Type() {
            @Override
            public String getLabel() {
                return uploadBiz.getBizName();

            }
        };
    }

    @Override
    public void execute() {
    }


}
