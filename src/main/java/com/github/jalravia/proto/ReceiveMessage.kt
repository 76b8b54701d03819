/*
 * Defines an immutable protobuf message of twelve string fields and two int32 fields, plus the
 * Wire adapter that turns it into proto3 wire bytes and back. The companion ADAPTER measures,
 * writes forward or in reverse, decodes and redacts instances, and CREATOR builds Android
 * Parcelable support on top of it. The class, its copy function and its Builder all end in the
 * same primary constructor. Values equal to their proto3 defaults (empty string, zero) are never
 * written, so they decode back to those same defaults. Tags the adapter does not know are kept as
 * raw bytes in unknownFields and written out after the known fields.
 */
package com.github.jalravia.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each property's WireField tag must match the tag used in ADAPTER's size, encode and decode
 * branches. A tag changed in one place but not the others makes the bytes unreadable or puts
 * values in the wrong field. OMIT_IDENTITY marks the proto3 rule that an empty string or zero is
 * left off the wire, so it cannot be told apart from a field that was never set. unknownFields
 * defaults to empty and holds bytes for tags this class does not declare.
 */
class ReceiveMessage(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "appId"
    )
    @JvmField
    val app_id: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdEid"
    )
    @JvmField
    val md_eid: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdUserid"
    )
    @JvmField
    val md_userid: String = "",

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val smid: String = "",

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdEinfo"
    )
    @JvmField
    val md_einfo: String = "",

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdEtime"
    )
    @JvmField
    val md_etime: String = "",

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdChk"
    )
    @JvmField
    val md_chk: String = "",

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdEtype"
    )
    @JvmField
    val md_etype: String = "",

    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdLogid"
    )
    @JvmField
    val md_logid: String = "",

    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdMod"
    )
    @JvmField
    val md_mod: String = "",

    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdPath"
    )
    @JvmField
    val md_path: String = "",

    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdSession"
    )
    @JvmField
    val md_session: String = "",

    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mdPriority"
    )
    @JvmField
    val md_priority: Int = 0,

    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val seq: Int = 0,

    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ReceiveMessage, ReceiveMessage.Builder>(ADAPTER, unknownFields) {

    companion object {
        /**
         * The single adapter shared by the constructor, CREATOR and all encoding and decoding. The
         * type URL is the name used when this message is packed into a protobuf Any. The source
         * file name records where the schema came from.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ReceiveMessage> = object : ProtoAdapter<ReceiveMessage>(
            FieldEncoding.LENGTH_DELIMITED,
            ReceiveMessage::class,
            "type.googleapis.com/com.github.jalravia.proto.ReceiveMessage",
            Syntax.PROTO_3,
            null,
            "protocol.proto"
        ) {
            // Must count exactly the bytes that encode(ProtoWriter) writes, because callers use it
            // to size length prefixes. Every field tag here is at most 15, so each key fits in one
            // byte. For example, app_id = "ab" costs 1 key byte + 1 length byte + 2 data bytes =
            // 4.
            override fun encodedSize(value: ReceiveMessage): Int {
                var size = value.unknownFields.size
                // The skip conditions here must stay identical to those in both encode methods, or
                // the size and the bytes written will disagree.
                if (value.app_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id)
                if (value.md_eid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.md_eid)
                if (value.md_userid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.md_userid)
                if (value.smid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.smid)
                if (value.md_einfo != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.md_einfo)
                if (value.md_etime != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.md_etime)
                if (value.md_chk != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.md_chk)
                if (value.md_etype != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.md_etype)
                if (value.md_logid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.md_logid)
                if (value.md_mod != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.md_mod)
                if (value.md_path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.md_path)
                if (value.md_session != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.md_session)
                // int32 values are plain varints, so 300 takes 2 bytes after the key. A negative
                // value such as -1 is sign-extended to a 10-byte varint, making the field cost 11
                // bytes.
                if (value.md_priority != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.md_priority)
                if (value.seq != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.seq)
                return size
            }

            // Writes the known fields in ascending tag order, skipping defaults. A message whose
            // fields are all empty or zero and has no unknown fields encodes to zero bytes.
            override fun encode(writer: ProtoWriter, value: ReceiveMessage) {
                if (value.app_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id)
                if (value.md_eid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md_eid)
                if (value.md_userid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.md_userid)
                if (value.smid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.smid)
                if (value.md_einfo != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.md_einfo)
                if (value.md_etime != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.md_etime)
                if (value.md_chk != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.md_chk)
                if (value.md_etype != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.md_etype)
                if (value.md_logid != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.md_logid)
                if (value.md_mod != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.md_mod)
                if (value.md_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.md_path)
                if (value.md_session != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.md_session)
                if (value.md_priority != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.md_priority)
                if (value.seq != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.seq)
                // Unknown bytes from an earlier decode are written back unchanged, so data for
                // tags added by newer schemas survives a decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the calls run in the
            // opposite order to the forward encoder. The finished bytes then come out in the same
            // order: tags 1 to 14, then the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: ReceiveMessage) {
                // Written first here so that it ends up last in the output, matching the forward
                // encoder.
                writer.writeBytes(value.unknownFields)
                if (value.seq != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.seq)
                if (value.md_priority != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.md_priority)
                if (value.md_session != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.md_session)
                if (value.md_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.md_path)
                if (value.md_mod != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.md_mod)
                if (value.md_logid != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.md_logid)
                if (value.md_etype != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.md_etype)
                if (value.md_chk != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.md_chk)
                if (value.md_etime != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.md_etime)
                if (value.md_einfo != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.md_einfo)
                if (value.smid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.smid)
                if (value.md_userid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.md_userid)
                if (value.md_eid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md_eid)
                if (value.app_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id)
            }

            // Starts every field at its proto3 default and overwrites it only for tags that
            // appear. Empty input therefore yields a message whose fields are all defaults. If a
            // tag appears twice, the later value wins, because each branch simply reassigns.
            override fun decode(reader: ProtoReader): ReceiveMessage {
                var app_id = ""
                var md_eid = ""
                var md_userid = ""
                var smid = ""
                var md_einfo = ""
                var md_etime = ""
                var md_chk = ""
                var md_etype = ""
                var md_logid = ""
                var md_mod = ""
                var md_path = ""
                var md_session = ""
                var md_priority = 0
                var seq = 0
                // The token returned here must be handed to endMessageAndGetUnknownFields below,
                // so the reader can close this message and gather the unknown bytes read in
                // between.
                val token = reader.beginMessage()
                var tag: Int
                while (true) {
                    tag = reader.nextTag()
                    // nextTag returns -1 once the bytes for this message are used up, which is the
                    // only way out of the loop.
                    if (tag == -1) break
                    when (tag) {
                        1 -> app_id = ProtoAdapter.STRING.decode(reader)
                        2 -> md_eid = ProtoAdapter.STRING.decode(reader)
                        3 -> md_userid = ProtoAdapter.STRING.decode(reader)
                        4 -> smid = ProtoAdapter.STRING.decode(reader)
                        5 -> md_einfo = ProtoAdapter.STRING.decode(reader)
                        6 -> md_etime = ProtoAdapter.STRING.decode(reader)
                        7 -> md_chk = ProtoAdapter.STRING.decode(reader)
                        8 -> md_etype = ProtoAdapter.STRING.decode(reader)
                        9 -> md_logid = ProtoAdapter.STRING.decode(reader)
                        10 -> md_mod = ProtoAdapter.STRING.decode(reader)
                        11 -> md_path = ProtoAdapter.STRING.decode(reader)
                        12 -> md_session = ProtoAdapter.STRING.decode(reader)
                        13 -> md_priority = ProtoAdapter.INT32.decode(reader)
                        // Any other tag goes to readUnknownField, which keeps its bytes for the
                        // unknownFields argument rather than dropping them.
                        14 -> seq = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The constructor is called only after the loop ends, because
                // endMessageAndGetUnknownFields needs the reader to have reached the end of the
                // message.
                return ReceiveMessage(
                    app_id = app_id,
                    md_eid = md_eid,
                    md_userid = md_userid,
                    smid = smid,
                    md_einfo = md_einfo,
                    md_etime = md_etime,
                    md_chk = md_chk,
                    md_etype = md_etype,
                    md_logid = md_logid,
                    md_mod = md_mod,
                    md_path = md_path,
                    md_session = md_session,
                    md_priority = md_priority,
                    seq = seq,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // No field in this message is marked redacted, so redaction only clears unknownFields
            // and keeps every declared value.
            @Suppress("DEPRECATION")
            override fun redact(value: ReceiveMessage) = value.copy(unknownFields = ByteString.EMPTY)
        }

        /**
         * Lets the message travel in an Android Parcel: AndroidMessage writes the encoded bytes
         * into the parcel, and this creator reads them back through ADAPTER.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiveMessage> =
            AndroidMessage.newCreator(ADAPTER)

        /**
         * A fixed version number for Java serialization of this message, since Wire messages are
         * Serializable.
         */
        private const val serialVersionUID: Long = 0L
    }

    // Copies every field into a fresh Builder, so changes made to the builder never touch this
    // immutable instance.
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.app_id = app_id
        builder.md_eid = md_eid
        builder.md_userid = md_userid
        builder.smid = smid
        builder.md_einfo = md_einfo
        builder.md_etime = md_etime
        builder.md_chk = md_chk
        builder.md_etype = md_etype
        builder.md_logid = md_logid
        builder.md_mod = md_mod
        builder.md_path = md_path
        builder.md_session = md_session
        builder.md_priority = md_priority
        builder.seq = seq
        // Carries the unknown bytes over as well, so a message rebuilt from this builder still
        // re-encodes the tags this class does not know.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    // Compares the unknown bytes before the declared fields. Two messages with the same declared
    // values but different unknown fields are therefore not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReceiveMessage) return false
        if (unknownFields != other.unknownFields) return false
        if (app_id != other.app_id) return false
        if (md_eid != other.md_eid) return false
        if (md_userid != other.md_userid) return false
        if (smid != other.smid) return false
        if (md_einfo != other.md_einfo) return false
        if (md_etime != other.md_etime) return false
        if (md_chk != other.md_chk) return false
        if (md_etype != other.md_etype) return false
        if (md_logid != other.md_logid) return false
        if (md_mod != other.md_mod) return false
        if (md_path != other.md_path) return false
        if (md_session != other.md_session) return false
        if (md_priority != other.md_priority) return false
        if (seq != other.seq) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cached field in the Message base class and starts at 0, meaning not yet
        // computed. A message whose computed hash happens to be 0 is recomputed on every call,
        // which is harmless because the message is immutable.
        var result = hashCode
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, in the same order as
            // equals checks them. Int overflow simply wraps around. For example, starting from 0
            // with app_id's hash at 5, the result after that step is 0 * 37 + 5 = 5.
            result = unknownFields.hashCode()
            result = result * 37 + app_id.hashCode()
            result = result * 37 + md_eid.hashCode()
            result = result * 37 + md_userid.hashCode()
            result = result * 37 + smid.hashCode()
            result = result * 37 + md_einfo.hashCode()
            result = result * 37 + md_etime.hashCode()
            result = result * 37 + md_chk.hashCode()
            result = result * 37 + md_etype.hashCode()
            result = result * 37 + md_logid.hashCode()
            result = result * 37 + md_mod.hashCode()
            result = result * 37 + md_path.hashCode()
            result = result * 37 + md_session.hashCode()
            // The int fields are added directly as their own hash values.
            result = result * 37 + md_priority
            result = result * 37 + seq
            hashCode = result
        }
        return result
    }

    // Prints every declared field, including empty ones that encoding would skip, but leaves out
    // unknownFields. String values pass through Wire's sanitize, while the ints are printed as
    // they are.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """app_id=${sanitize(app_id)}"""
        result += """md_eid=${sanitize(md_eid)}"""
        result += """md_userid=${sanitize(md_userid)}"""
        result += """smid=${sanitize(smid)}"""
        result += """md_einfo=${sanitize(md_einfo)}"""
        result += """md_etime=${sanitize(md_etime)}"""
        result += """md_chk=${sanitize(md_chk)}"""
        result += """md_etype=${sanitize(md_etype)}"""
        result += """md_logid=${sanitize(md_logid)}"""
        result += """md_mod=${sanitize(md_mod)}"""
        result += """md_path=${sanitize(md_path)}"""
        result += """md_session=${sanitize(md_session)}"""
        result += """md_priority=$md_priority"""
        result += """seq=$seq"""
        // The output has the form ReceiveMessage{app_id=..., seq=0}.
        return result.joinToString(prefix = "ReceiveMessage{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to this instance's current value, so naming just one field replaces
    // only that field. unknownFields is kept unless it is passed in, which is how redact clears
    // it.
    fun copy(
        app_id: String = this.app_id,
        md_eid: String = this.md_eid,
        md_userid: String = this.md_userid,
        smid: String = this.smid,
        md_einfo: String = this.md_einfo,
        md_etime: String = this.md_etime,
        md_chk: String = this.md_chk,
        md_etype: String = this.md_etype,
        md_logid: String = this.md_logid,
        md_mod: String = this.md_mod,
        md_path: String = this.md_path,
        md_session: String = this.md_session,
        md_priority: Int = this.md_priority,
        seq: Int = this.seq,
        unknownFields: ByteString = this.unknownFields
    ) = ReceiveMessage(
        app_id = app_id,
        md_eid = md_eid,
        md_userid = md_userid,
        smid = smid,
        md_einfo = md_einfo,
        md_etime = md_etime,
        md_chk = md_chk,
        md_etype = md_etype,
        md_logid = md_logid,
        md_mod = md_mod,
        md_path = md_path,
        md_session = md_session,
        md_priority = md_priority,
        seq = seq,
        unknownFields = unknownFields
    )

    // A mutable counterpart of the message, with the same defaults as the constructor. build() may
    // be called more than once, and each call makes a new immutable message from the builder's
    // current state.
    class Builder : Message.Builder<ReceiveMessage, Builder>() {
        @JvmField
        var app_id: String = ""

        @JvmField
        var md_eid: String = ""

        @JvmField
        var md_userid: String = ""

        @JvmField
        var smid: String = ""

        @JvmField
        var md_einfo: String = ""

        @JvmField
        var md_etime: String = ""

        @JvmField
        var md_chk: String = ""

        @JvmField
        var md_etype: String = ""

        @JvmField
        var md_logid: String = ""

        @JvmField
        var md_mod: String = ""

        @JvmField
        var md_path: String = ""

        @JvmField
        var md_session: String = ""

        @JvmField
        var md_priority: Int = 0

        @JvmField
        var seq: Int = 0

        // Each setter returns this same builder, so calls can be chained, for example
        // Builder().app_id("a").seq(3).build().
        fun app_id(app_id: String) = apply { this.app_id = app_id }

        fun md_eid(md_eid: String) = apply { this.md_eid = md_eid }

        fun md_userid(md_userid: String) = apply { this.md_userid = md_userid }

        fun smid(smid: String) = apply { this.smid = smid }

        fun md_einfo(md_einfo: String) = apply { this.md_einfo = md_einfo }

        fun md_etime(md_etime: String) = apply { this.md_etime = md_etime }

        fun md_chk(md_chk: String) = apply { this.md_chk = md_chk }

        fun md_etype(md_etype: String) = apply { this.md_etype = md_etype }

        fun md_logid(md_logid: String) = apply { this.md_logid = md_logid }

        fun md_mod(md_mod: String) = apply { this.md_mod = md_mod }

        fun md_path(md_path: String) = apply { this.md_path = md_path }

        fun md_session(md_session: String) = apply { this.md_session = md_session }

        fun md_priority(md_priority: Int) = apply { this.md_priority = md_priority }

        fun seq(seq: Int) = apply { this.seq = seq }

        // Unknown fields come from buildUnknownFields, which gives back whatever was added through
        // addUnknownFields, such as the bytes newBuilder copies in, or empty bytes if none were
        // added.
        override fun build() = ReceiveMessage(
            app_id = app_id,
            md_eid = md_eid,
            md_userid = md_userid,
            smid = smid,
            md_einfo = md_einfo,
            md_etime = md_etime,
            md_chk = md_chk,
            md_etype = md_etype,
            md_logid = md_logid,
            md_mod = md_mod,
            md_path = md_path,
            md_session = md_session,
            md_priority = md_priority,
            seq = seq,
            unknownFields = buildUnknownFields()
        )
    }
}
