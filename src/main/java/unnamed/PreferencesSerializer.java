package unnamed;

import kotlin.Unit;
import androidx.datastore.core.SingleProcessDataStore;
import androidx.datastore.preferences.core.MutablePreferences;

import java.io.FileInputStream;

/**
 * Whatever T is, readFrom and getDefaultValue always return MutablePreferences, and writeTo
 * accepts any Object.
 */
public interface PreferencesSerializer<T> {
    /**
     * 从给定的输入流读取数据
     *
     * @param input 提供的数据源
     * @return 读取到的数据
     */
    public abstract MutablePreferences readFrom(FileInputStream input);

    /**
     * 将给予的对象写入到给定的输出
     *
     * @param t 等待写入的对象
     * @param output 要写入的目标
     */
    public abstract Unit writeTo(Object t, SingleProcessDataStore.ue21 output);

    /**
     * 获取默认值
     *
     * @return 默认数据值
     */
    public abstract MutablePreferences getDefaultValue();
}
