package se.lorvirio.munhalsan.ui.adapters.continer;

/**
 * One row of a mixed list: the object shown (a header String or a SyndromeData) and its row type.
 */
public class DataContiner {

    private final Object obj;
    private final int type;

    public DataContiner(Object obj, int type) {
        this.obj = obj;
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public int getType() {
        return type;
    }
}
