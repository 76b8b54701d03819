/*
 * Wraps a 16-bit unsigned number held in an int, so it can be read from and written to Netty
 * buffers as two bytes and passed between Android components as a Parcelable. Values made through
 * of or readFrom are checked to fit 0..65535 and share one zero instance, while the public
 * constructors store whatever int they get. Equality and hash use the stored int.
 */
package com.wellara.conn.core.uint;

import android.os.Parcel;
import android.os.Parcelable;

import util.ConnectionUtils;

import io.netty.buffer.ByteBuf;

public final class UInt16 implements Parcelable {
    public static final Parcelable.Creator<UInt16> CREATOR = new Parcelable.Creator<UInt16>() {
        @Override // android.os.Parcelable.Creator
        public UInt16 createFromParcel(Parcel in) {
            return new UInt16(in);
        }

        @Override // android.os.Parcelable.Creator
        public UInt16[] newArray(int size) {
            return new UInt16[size];
        }
    };
    public static final UInt16 ZERO = new UInt16(0);
    public final int value;

    public UInt16(int value) {
        this.value = value;
    }

    public UInt16(Parcel in) {
        // Reads the single int that writeToParcel writes, so the two must stay in step.
        this(in.readInt());
    }

    public static UInt16 of(int value) {
        if (value == 0) {
            return ZERO;
        }
        // Rejects values outside 0..65535: for 70000, 70000 & 65535 is 4464, which differs, so the
        // check fails.
        ConnectionUtils.checkArgument((value & 65535) == value);
        // For a checked value the short cast followed by the mask gives the same number back, e.g.
        // 40000 becomes short -25536 and then 40000 again.
        return new UInt16((short) value & 65535);
    }

    public static UInt16 readFrom(ByteBuf buf) {
        return of(buf.readUnsignedShort());
    }

    public int unsignedValue() {
        return this.value & 65535;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public void writeTo(ByteBuf buf) {
        // writeShort keeps only the low 16 bits, the two bytes that readUnsignedShort in readFrom
        // reads back.
        buf.writeShort(this.value);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && UInt16.class == other.getClass()) {
            return this.value == ((UInt16) other).value;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.value;
    }

    @Override // java.lang.Object
    public String toString() {
        return "UInt16{0x" + Integer.toHexString(this.value) + "}";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
    }
}
