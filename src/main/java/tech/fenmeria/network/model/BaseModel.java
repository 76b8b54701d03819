/*
 * Gson response base; isSuccess means dm_error is 0, which is also its value when the JSON omits
 * it.
 */
package tech.fenmeria.network.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @SerializedName("dm_error")
    public int dm_error;
    @SerializedName("error_msg")
    public String error_msg;

    public boolean isSuccess() {
        return dm_error == 0;
    }
}
