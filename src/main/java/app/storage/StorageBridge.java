package app.storage;

import com.tencent.mmkv.a_2;
import com.tencent.mmkv.b_2;

public interface StorageBridge {

    b_2 openNamespace(String name);

    b_2 openStore(String name);

    boolean isOpen();

    /**
     * Returns no status, so a failed write can only surface as an exception.
     */
    void putEntry(a_2 type, String key, int flags, String value,String initName);
}
