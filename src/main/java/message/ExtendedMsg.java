package message;

import com.wellara.conn.core.uint.UInt16;

public class ExtendedMsg extends BaseMsg {


    final public UInt16 sourceId;
    final public UInt16 targetId;
    final public long seq;
    final public boolean flag;
    public long cost;


    /**
     * The parameter order puts flag before targetId, which differs from the field order, so check
     * the argument order at call sites.
     */
    public ExtendedMsg(UInt16 sourceId, boolean flag, UInt16 targetId, long sequence, String topic) {
        super(topic);
        this.sourceId = sourceId;
        this.seq = sequence;
        this.targetId = targetId;
        this.flag = flag;
    }

    /**
     * A subscribe result: action, success, the answer's seq, how long it took, the subscribe id.
     */
    public ExtendedMsg(UInt16 sourceId, boolean flag, long sequence, long cost, String topic) {
        this(sourceId, flag, UInt16.ZERO, sequence, topic);
        this.cost = cost;
    }
}
