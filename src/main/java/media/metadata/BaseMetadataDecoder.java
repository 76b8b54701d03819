package media.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

import util.Checks;

public abstract class BaseMetadataDecoder implements MetadataDecoder {

    @Override
    public final Metadata decode(TimedBuffer inputBuffer) {
        ByteBuffer buffer = Checks.checkNotNull(inputBuffer.c);
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return inputBuffer.j() ? null : decodeBuffer(inputBuffer, buffer);
    }


    public abstract Metadata decodeBuffer(TimedBuffer tb, ByteBuffer buffer);

}
