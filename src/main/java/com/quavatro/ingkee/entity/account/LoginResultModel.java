/*
 * Holds a login response as public mutable fields with defaults, plus a check that reads the
 * bind-phone flag and a toString that prints every field except isVisitor.
 */
package com.quavatro.ingkee.entity.account;

import java.io.Serializable;

import tech.fenmeria.network.model.BaseModel;

public class LoginResultModel extends BaseModel implements Serializable {
    private static final long serialVersionUID = 1;
    public String secret;
    public String session = "";
    public int uid = 0;
    public boolean first_login = false;
    public boolean new_add = false;
    public String phone = "";
    public boolean is_new_device;
    public boolean isVisitor = false;
    public int open_bind_phone = 0;

    /**
     * Only the exact value 1 counts as enabled; the default 0 and any other number return false.
     */
    public boolean isOpenBindPhone() {
        return this.open_bind_phone == 1;
    }

    @Override // java.lang.Object
    public String toString() {
        return "LoginResultModel{uid=" + this.uid + ", session='" + this.session + "', first_login=" + this.first_login + ", new_add=" + this.new_add + ", phone='" + this.phone + "', secret='" + this.secret + "', is_new_device=" + this.is_new_device + "', open_bind_phone=" + this.open_bind_phone + "}";
    }
}
