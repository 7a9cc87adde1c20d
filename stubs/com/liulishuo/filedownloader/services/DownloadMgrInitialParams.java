// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): DownloadMgrInitialParams
// and its InitCustomMaker, the part the app calls.
package com.liulishuo.filedownloader.services;

import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * The components FileDownloader was set up with; what the maker leaves unset takes the defaults.
 */
public class DownloadMgrInitialParams {

    private final InitCustomMaker mMaker;

    public DownloadMgrInitialParams(InitCustomMaker maker) {
        mMaker = maker;
    }

    public FileDownloadHelper.ConnectionCreator createConnectionCreator() {
        if (mMaker == null || mMaker.mConnectionCreator == null) {
            return new FileDownloadUrlConnection.Creator();
        }
        return mMaker.mConnectionCreator;
    }

    public ForegroundServiceConfig createForegroundServiceConfig() {
        if (mMaker == null || mMaker.mForegroundServiceConfig == null) {
            return new ForegroundServiceConfig.Builder().build();
        }
        return mMaker.mForegroundServiceConfig;
    }

    /**
     * Returned by FileDownloader.setupOnApplicationOnCreate, which already holds it, so the values
     * set here apply as they are set; commit() only closes the chain.
     */
    public static class InitCustomMaker {
        FileDownloadHelper.ConnectionCreator mConnectionCreator;
        ForegroundServiceConfig mForegroundServiceConfig;

        public InitCustomMaker connectionCreator(FileDownloadHelper.ConnectionCreator creator) {
            mConnectionCreator = creator;
            return this;
        }

        public InitCustomMaker foregroundServiceConfig(ForegroundServiceConfig config) {
            mForegroundServiceConfig = config;
            return this;
        }

        public void commit() {
        }
    }
}
