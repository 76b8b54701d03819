/*
 * A protobuf message wrapping a repeated list of ReceiveMessage entries under field tag 1, plus
 * the bytes of any unrecognised fields. The companion adapter sizes, encodes and decodes the wire
 * form, and the same adapter backs Android Parcelable support through CREATOR. Instances are
 * immutable, so changes go through newBuilder or copy, and Builder.build passes the list and the
 * collected unknown fields back into the constructor.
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
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class ReceiveMessages(
  data_: List<ReceiveMessage> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ReceiveMessages, ReceiveMessages.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.github.jalravia.proto.ReceiveMessage#ADAPTER",
    declaredName = "data",
    label = WireField.Label.REPEATED
  )
  @JvmField
  val data_: List<ReceiveMessage> = immutableCopyOf("data_", data_)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.data_ = data_
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReceiveMessages) return false
    return unknownFields == other.unknownFields
        && data_ == other.data_
  }

  /**
   * The result is cached in the inherited hashCode field, with zero meaning not yet computed, so a
   * hash that really is zero is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + data_.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty message prints as ReceiveMessages{}.
    if (data_.isNotEmpty()) result += """data_=$data_"""
    return result.joinToString(prefix = "ReceiveMessages{", separator = ", ", postfix = "}")
  }

  fun copy(data_: List<ReceiveMessage> = this.data_, unknownFields: ByteString =
      this.unknownFields): ReceiveMessages = ReceiveMessages(data_, unknownFields)

  class Builder : Message.Builder<ReceiveMessages, Builder>() {
    @JvmField
    var data_: List<ReceiveMessage> = listOf()

    fun data_(data_: List<ReceiveMessage>): Builder {
      checkElementsNotNull(data_)
      this.data_ = data_
      return this
    }

    override fun build(): ReceiveMessages = ReceiveMessages(data_, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReceiveMessages> = object : ProtoAdapter<ReceiveMessages>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReceiveMessages::class, 
      "type.googleapis.com/com.github.jalravia.proto.ReceiveMessages", 
      PROTO_3, 
      null, 
      "protocol.proto"
    ) {
      override fun encodedSize(value: ReceiveMessages): Int {
        var size = value.unknownFields.size
        // Each element counts its own tag and length prefix plus its encoded size.
        size += ReceiveMessage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.data_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReceiveMessages) {
        ReceiveMessage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing the unknown fields first
      // places them after the data entries, which gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ReceiveMessages) {
        writer.writeBytes(value.unknownFields)
        ReceiveMessage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
      }

      override fun decode(reader: ProtoReader): ReceiveMessages {
        val data_ = mutableListOf<ReceiveMessage>()
        // Each tag-1 occurrence adds one element in stream order, and forEachTag returns the
        // unknown fields it read as bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> data_.add(ReceiveMessage.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ReceiveMessages(
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Redaction redacts every element and drops all unknown fields.
      override fun redact(value: ReceiveMessages): ReceiveMessages = value.copy(
        data_ = value.data_.redactElements(ReceiveMessage.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling goes through ADAPTER, so a parcel carries the protobuf encoding.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ReceiveMessages> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
