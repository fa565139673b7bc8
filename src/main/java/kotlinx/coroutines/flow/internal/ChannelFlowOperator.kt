package kotlinx.coroutines.flow.internal

import unnamed.FlowCollector

// Suspend block that collects this operator's flow into the collector it is given.
internal fun <T> ChannelFlowOperator<*, T>.collectUndispatched(): suspend (FlowCollector<T>) -> Unit =
    { collector -> ฬ(collector) }
