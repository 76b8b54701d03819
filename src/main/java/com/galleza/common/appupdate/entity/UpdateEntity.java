/*
 * Carries one update check's result as mutable fields with fluent setters. Each setter stores its
 * value and returns this entity, so a parser can chain them, e.g. new
 * UpdateEntity().setHasUpdate(true).setVersionName("2.0"). UpdateManager fills apkCacheDir when it
 * is empty and downloads from downloadUrl into it.
 */
package com.galleza.common.appupdate.entity;

/**
 * What the update check found: whether there is a newer version, whether it is forced or silent,
 * its version name, apk address, md5 and size, the change notes, and where the apk is kept.
 */
public class UpdateEntity {
    /**
     * The flags start false and size starts at 0 until a setter changes them.
     */
    private boolean hasUpdate;
    private boolean force;
    private boolean silent;
    /**
     * Strings start as empty rather than null, so a field no setter has touched reads as "".
     * UpdateManager treats an empty apkCacheDir as unset.
     */
    private String versionName = "";
    private String downloadUrl = "";
    private String md5 = "";
    private long size;
    private String updateContent = "";
    private String apkCacheDir = "";

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public UpdateEntity setForce(boolean force) {
        this.force = force;
        return this;
    }

    public boolean isSilent() {
        return silent;
    }

    public UpdateEntity setIsSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public UpdateEntity setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public long getSize() {
        return size;
    }

    public UpdateEntity setSize(long size) {
        this.size = size;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getApkCacheDir() {
        return apkCacheDir;
    }

    public UpdateEntity setApkCacheDir(String apkCacheDir) {
        this.apkCacheDir = apkCacheDir;
        return this;
    }
}
