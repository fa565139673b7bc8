package androidx.datastore.core

import unnamed.ScopeBlockRunner

internal class DataMigrationInitializer<T> {
    internal companion object{
        /**
         * Runs the migrations block, then every deferred migration, throwing the first failure
         * with any later ones added to it as suppressed exceptions.
         */
        suspend fun runMigrations(migrations: List<suspend () -> Unit>,
                                  scopeBlockRunner: ScopeBlockRunner) {
            val deferredMigrations = mutableListOf<suspend () -> Unit>()

            // The block only collects the migrations; they run after runBlock returns, so none of
            // them runs inside it.
            scopeBlockRunner.runBlock {
                deferredMigrations.addAll(migrations)
            }
            // every deferred migration runs, even after a failure; failures are collected
            var throwable: Throwable? = null
            deferredMigrations.forEach { migration ->
                try {
                    migration.invoke()
                } catch (t: Throwable) {
                    if (throwable == null) {
                        throwable = t
                    } else {
                        throwable!!.addSuppressed(t)
                    }
                }
            }
            // Nothing is thrown when every migration succeeds or the list is empty.
            throwable?.let {
                throw it
            }
        }
    }
}
