package com.braberio.library.network.upload;

/**
 * Business type of the data a command uploads.
 */
public interface Type {
    /**
     * 获取此数据业务类型
     *
     * @return 数据业务类型
     */
    String getLabel();
}
