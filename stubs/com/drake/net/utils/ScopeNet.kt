// Stand-in for the com.drake.net HTTP library: a coroutine scope whose failures go to catch.
package com.drake.net.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NetCoroutineScope(dispatcher: CoroutineDispatcher) : CoroutineScope {
    private var catch: (NetCoroutineScope.(Throwable) -> Unit)? = null

    override val coroutineContext = dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e ->
        catch?.invoke(this, e) ?: e.printStackTrace()
    }

    fun catch(block: NetCoroutineScope.(Throwable) -> Unit): NetCoroutineScope {
        catch = block
        return this
    }
}

/** Runs [block] on the main thread; a failure is handed to the scope's catch. */
fun scopeNet(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit) =
    NetCoroutineScope(dispatcher).also { it.launch(block = block) }
