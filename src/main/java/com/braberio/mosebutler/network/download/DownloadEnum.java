/*
 * Enumerates the downloads that can run through DownloadExecuteRunnable. Each constant builds a
 * new DownloadExecute subclass on every downloadExecute() call and gives a Chinese table name.
 * DownloadExecuteRunnable runs that executor's download() on the thread running it and stamps the
 * name onto the result before posting it. Adding a download means adding a constant that overrides
 * both methods, since the interface methods have no default here.
 */
package com.braberio.mosebutler.network.download;

public enum DownloadEnum implements DownloadBack {
    GlobalSync {
        @Override
        public DownloadExecute downloadExecute() {
            return new DownloadGlobalSync();
        }

        @Override
        public String getDownloadName() {
            return "基础数据表";
        }
    },
    InCheck {
        @Override
        public DownloadExecute downloadExecute() {
            return new DownloadInCheck();
        }

        @Override
        public String getDownloadName() {
            return "到件上架表";
        }
    },
    OutCheck {
        @Override
        public DownloadExecute downloadExecute() {
            return new DownloadOutCheck();
        }

        @Override
        public String getDownloadName() {
            return "寄件核查表";
        }
    },
    RosterQuery {
        @Override
        public DownloadExecute downloadExecute() {
            return new    DownloadRosterQuery();
        }

        @Override
        public String getDownloadName() {
            return "重要客户";
        }
    },
    GoodsDownLoad {
        @Override
        public DownloadExecute downloadExecute() {
            return new    DownloadGoods();
        }

        @Override
        public String getDownloadName() {
            return "快件下发信息";
        }
    }
}
