/*
 * Holds a user's profile as parsed from server JSON and moves it between Android components as a
 * Parcelable or through Java serialization. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, with registerTime guarded by a presence byte and booleans
 * sent as single bytes. The helper methods derive display values, such as a nickname that falls
 * back to the id and an alias that falls back to that, and they treat only the value 1 as true.
 * equals and hashCode cover the same full field set.
 */
package com.quavatro.ingkee.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.mechanism.image.ImageUrlBuilder;
import com.quavatro.ingkee.mechanism.user.UserManager;

import java.io.Serializable;
import java.util.Objects;

import tech.fenmeria.network.model.BaseModel;

/**
 * 服务器JSON解析类
 */
public class UserModel extends BaseModel implements Parcelable, Serializable {
    /**
     * Fixed so that Java serialization of this class matches across builds; changing it makes
     * bytes written with the old value fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A single shared placeholder with id 0 and an empty nick and portrait. Its fields are public,
     * so writing to them changes it for every caller of EMPTY.
     */
    public static final UserModel EMPTY = new UserModel(0, "", "");

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
    /**
     * 用户id
     */
    @SerializedName("id")
    public int id = 0;
    /**
     * 昵称
     */
    @SerializedName("nick")
    public String nick = "";
    /**
     * 简介
     */
    @SerializedName("description")
    public String description = "";
    /**
     * 头像
     */
    @SerializedName("portrait")
    public String portrait = "";
    /**
     * 性别
     */
    @SerializedName("gender")
    public int gender = 0;
    /**
     * 生日
     */
    @SerializedName("birth")
    public String birth = "";
    /**
     * 故乡
     */
    @SerializedName("hometown")
    public String hometown = "";
    /**
     * 地址
     */
    @SerializedName("location")
    public String location = "";
    /**
     * 角色
     */
    @SerializedName("role")
    public int role = 0;
    /**
     * 音色
     */
    @SerializedName("timbre")
    public int timbre = 0;
    /**
     * 是否官方认证
     */
    @SerializedName("authentication")
    public int authentication = 0;
    /**
     * 是否是官方账号
     */
    @SerializedName("is_official")
    public int official = 0;
    /**
     * 别名
     */
    @SerializedName("alias")
    public String alias = "";
    /**
     * 头像框url
     */
    @SerializedName("headframe_url")
    public String headframe_url = "";

    /**
     * 动态头像框url
     */
    @SerializedName("headframe_dyurl")
    public String headframe_dyurl = "";
    @SerializedName("third_platform")
    public String third_platform = "";

    @SerializedName("authentication_photo")
    public String authenticationPhoto = "";

    /**
     * Raw greeting flag from the server; the hasGreet method counts only 1, and only for users
     * other than the current one.
     */
    @SerializedName("has_greet")
    public int hasGreet = 0;

    /**
     * 注册时间
     */
    @SerializedName("register_time")
    public Long registerTime = 0L;

    /**
     * 是否是广告用户
     */
    @SerializedName("is_ad_user")
    public boolean isAdUser = false;

    /**
     * 是否被封禁
     */
    @SerializedName("is_ban")
    public boolean isBan = false;

    /**
     * 用户形象视频url
     */
    @SerializedName("video_url")
    public String videoUrl = "";

    /**
     * 用户形象视频帧图url
     */
    @SerializedName("video_cover_url")
    public String videoCoverUrl = "";

    /**
     * Leaves every field at its initializer default: empty strings, 0, false, and 0 for
     * registerTime.
     */
    public UserModel() {
    }

    /**
     * Sets only id, nick and portrait, and every other field keeps its default; EMPTY is built
     * this way.
     */
    public UserModel(int id, String nick, String portrait) {
        this.id = id;
        this.nick = nick;
        this.portrait = portrait;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * in one method must change the same way in the other, or every later value is read from the
     * wrong place.
     */
    public UserModel(Parcel in) {
        id = in.readInt();
        nick = in.readString();
        description = in.readString();
        portrait = in.readString();
        gender = in.readInt();
        birth = in.readString();
        hometown = in.readString();
        location = in.readString();
        role = in.readInt();
        timbre = in.readInt();
        authentication = in.readInt();
        official = in.readInt();
        alias = in.readString();
        headframe_url = in.readString();
        headframe_dyurl = in.readString();
        third_platform = in.readString();
        authenticationPhoto = in.readString();
        hasGreet = in.readInt();
        // realNameStatus is declared below this constructor, but instance fields exist before the
        // body runs, so this assignment is valid.
        realNameStatus = in.readInt();
        // A leading byte of 0 marks a null registerTime and no long follows; any other byte means
        // a long comes next.
        if (in.readByte() == 0) {
            registerTime = null;
        } else {
            registerTime = in.readLong();
        }
        // Booleans travel as bytes, and any nonzero byte reads as true.
        isAdUser = in.readByte() != 0;
        isBan = in.readByte() != 0;
        videoUrl = in.readString();
        videoCoverUrl = in.readString();
    }

    /**
     * 用户实名认证状态
     */
    @SerializedName("real_name_status")
    public int realNameStatus;

    /**
     * Only the value 1 counts as authenticated; 0 or any other number, such as 2, gives false.
     */
    public boolean isAuthentication() {
        return authentication == 1;
    }

    public boolean isOfficial() {
        return official == 1;
    }

    /**
     * Falls back to the id as text when nick is null or empty, so id 1024 with nick "" yields
     * "1024".
     */
    public String nickNotEmpty() {
        return TextUtils.isEmpty(this.nick) ? "" + id : this.nick;
    }

    /**
     * Returns the stored portrait after ImageUrlBuilder.buildThumbnailUrl; read the portrait field
     * directly for the unchanged value.
     */
    public String getPortrait() {
        return ImageUrlBuilder.buildThumbnailUrl(portrait);
    }

    /**
     * Prefers a non-empty alias, then a non-empty nick, then the id; alias "", nick "" and id 7
     * give "7".
     */
    public String getAliasOrNick() {
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        } else {
            return nickNotEmpty();
        }
    }

    /**
     * 某人是否已经打过招呼
     */
    public boolean hasGreet() {
        // Looks up the current user's id on each call, so the user's own model gives false even
        // when the server flag is 1.
        return this.id != UserManager.getInstance().getUid() && this.hasGreet == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // UserModel.
        if (o == null || getClass() != o.getClass()) return false;
        UserModel userModel = (UserModel) o;
        // Compares every field, including realNameStatus and registerTime, which may be null,
        // through Objects.equals. hashCode hashes the same set, so a new field must be added to
        // both methods.
        return id == userModel.id &&
                gender == userModel.gender &&
                role == userModel.role &&
                timbre == userModel.timbre &&
                authentication == userModel.authentication &&
                official == userModel.official &&
                hasGreet == userModel.hasGreet &&
                realNameStatus == userModel.realNameStatus &&
                isAdUser == userModel.isAdUser &&
                isBan == userModel.isBan &&
                Objects.equals(nick, userModel.nick) &&
                Objects.equals(description, userModel.description) &&
                Objects.equals(portrait, userModel.portrait) &&
                Objects.equals(birth, userModel.birth) &&
                Objects.equals(hometown, userModel.hometown) &&
                Objects.equals(location, userModel.location) &&
                Objects.equals(alias, userModel.alias) &&
                Objects.equals(headframe_url, userModel.headframe_url) &&
                Objects.equals(headframe_dyurl, userModel.headframe_dyurl) &&
                Objects.equals(third_platform, userModel.third_platform) &&
                Objects.equals(authenticationPhoto, userModel.authenticationPhoto) &&
                Objects.equals(registerTime, userModel.registerTime) &&
                Objects.equals(videoUrl, userModel.videoUrl) &&
                Objects.equals(videoCoverUrl, userModel.videoCoverUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, nick, description, portrait, gender, birth, hometown, location,
                role, timbre, authentication, official, alias, headframe_url, headframe_dyurl,
                third_platform, authenticationPhoto, hasGreet, realNameStatus, registerTime, isAdUser,
                isBan, videoUrl, videoCoverUrl);
    }

    @Override
    public String toString() {
        return "UserModel{" +
                "id=" + id +
                ", nick='" + nick + '\'' +
                ", description='" + description + '\'' +
                ", portrait='" + portrait + '\'' +
                ", gender=" + gender +
                ", birth='" + birth + '\'' +
                ", hometown='" + hometown + '\'' +
                ", location='" + location + '\'' +
                ", role=" + role +
                ", timbre=" + timbre +
                ", authentication=" + authentication +
                ", official=" + official +
                ", alias='" + alias + '\'' +
                ", headframe_url='" + headframe_url + '\'' +
                ", headframe_dyurl='" + headframe_dyurl + '\'' +
                ", third_platform='" + third_platform + '\'' +
                ", authenticationPhoto='" + authenticationPhoto + '\'' +
                ", hasGreet=" + hasGreet +
                ", realNameStatus=" + realNameStatus +
                ", registerTime=" + registerTime +
                ", isAdUser=" + isAdUser +
                ", isBan=" + isBan +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoCoverUrl='" + videoCoverUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nick);
        dest.writeString(description);
        dest.writeString(portrait);
        dest.writeInt(gender);
        dest.writeString(birth);
        dest.writeString(hometown);
        dest.writeString(location);
        dest.writeInt(role);
        dest.writeInt(timbre);
        dest.writeInt(authentication);
        dest.writeInt(official);
        dest.writeString(alias);
        dest.writeString(headframe_url);
        dest.writeString(headframe_dyurl);
        dest.writeString(third_platform);
        dest.writeString(authenticationPhoto);
        dest.writeInt(hasGreet);
        dest.writeInt(realNameStatus);
        // Writes a presence byte before registerTime so that a null value survives the round trip;
        // the Parcel constructor reads the same flag.
        if (registerTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(registerTime);
        }
        // Stores each boolean as byte 1 or 0, which matches the nonzero test on read.
        dest.writeByte((byte) (isAdUser ? 1 : 0));
        dest.writeByte((byte) (isBan ? 1 : 0));
        dest.writeString(videoUrl);
        dest.writeString(videoCoverUrl);
    }
}
