package app.storage;

import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public interface StorageBridge extends MMKVHandler {

    @Override
    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    @Override
    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    @Override
    boolean wantLogRedirecting();

    /**
     * Returns no status, so a failed log call can only surface as an exception.
     */
    @Override
    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);
}
