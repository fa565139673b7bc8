/*
 * Record DAO wrapper that forwards each insert, delete, one-shot query and observing flow
 * unchanged to the DAO taken from the AppDatabase singleton.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.obmeren.pdf.function.pdf.AppDatabase;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class FilterRepository implements RecordDao {
    public final RecordDao dao;

    /**
     * The no-argument constructor delegates to the int constructor, whose argument is not read.
     */
    public FilterRepository() {
        this(0);
    }

    @Override // unnamed.RecordDao
    public final void delete(Signature... signatures) {
        this.dao.delete(signatures);
    }

    @Override // unnamed.RecordDao
    public final Object getAll(Continuation<? super List<Signature>> continuation) {
        return this.dao.getAll(continuation);
    }

    @Override // unnamed.RecordDao
    public final void insert(Signature... signatures) {
        this.dao.insert(signatures);
    }

    @Override // unnamed.RecordDao
    public final Flow<List<Signature>> observeAll() {
        return this.dao.observeAll();
    }

    public FilterRepository(int i) {
        // The DAO is fetched once per instance, so the database singleton must be ready before the
        // first instance is built; the check below throws if the DAO is null.
        RecordDao dao = AppDatabase.INSTANCE.pdfEntityDao();
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
    }
}
