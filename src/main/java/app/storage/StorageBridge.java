package app.storage;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public interface StorageBridge {

    MMKVRecoverStrategic openNamespace(String name);

    MMKVRecoverStrategic openStore(String name);

    boolean isOpen();

    /**
     * Returns no status, so a failed write can only surface as an exception.
     */
    void putEntry(MMKVLogLevel type, String key, int flags, String value,String initName);
}
