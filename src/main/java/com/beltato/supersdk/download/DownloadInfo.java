/*
 * Mutable holder that describes one update download: the target directory and file name, the
 * source URL, the expected MD5 and the worker class to instantiate.
 */
package com.beltato.supersdk.download;

/**
 * 更新包下载信息
 */
public class DownloadInfo {
    private String gameName;
    /**
     * Created with mkdirs by the worker if it is missing; the install dialog reads the file back
     * from here.
     */
    private String saveDir;
    private String saveName;
    private String url;
    // 文件 md5
    private String identification;
    /**
     * Must be a DownloadWorker with a public no-argument constructor, because BaseUpdateDialog
     * creates it through newInstance and casts it.
     */
    private Class<?> downloadWorkerClassName;

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public Class<?> getDownloadWorkerClassName() {
        return downloadWorkerClassName;
    }

    public void setDownloadWorkerClassName(Class<?> downloadWorkerClassName) {
        this.downloadWorkerClassName = downloadWorkerClassName;
    }
}
