package com.dratenia.hljcorewraplibrary.mvvm

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import java.lang.reflect.InvocationTargetException

class VmFactory : AbstractSavedStateViewModelFactory {

    private val app: Application
    private val map: Map<String, Any>

    constructor(
            app: Application, map: Map<String, Any>, owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
    ) : super(owner, defaultArgs) {
        this.app = app
        this.map = map
    }

    override fun <T : ViewModel?> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
    ): T {
        try {
            // BaseVm subclasses must declare a public (Application, MutableMap, SavedStateHandle)
            // constructor, else creation fails with NoSuchMethodException.
            val constructor = if (BaseVm::class.java.isAssignableFrom(modelClass)) {//是不是子类
                modelClass.getConstructor(Application::class.java, MutableMap::class.java, SavedStateHandle::class.java)
            } else {
                null
            }
            return if (constructor != null) {
                // Every BaseVm subclass gets the same app, map and per-key SavedStateHandle passed
                // in.
                constructor.newInstance(app, map, handle)
            } else modelClass.newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
