@file:JvmName("ConfigResults")

package unnamed

import androidx.lifecycle.MutableLiveData

// Kotlin's Result can't be built from Java; FetchAndActivateListener posts through these.
fun postSuccess(liveData: MutableLiveData<Result<Boolean>>, value: Boolean) = liveData.postValue(Result.success(value))

fun postFailure(liveData: MutableLiveData<Result<Boolean>>, error: Exception) = liveData.postValue(Result.failure(error))
