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
            // A BaseVm subclass with a public (Application, MutableMap, SavedStateHandle)
            // constructor gets the map; one without it is made with its no-argument constructor.
            val constructor = if (BaseVm::class.java.isAssignableFrom(modelClass)) {//是不是子类
                modelClass.constructors.firstOrNull {
                    it.parameterTypes.contentEquals(arrayOf(Application::class.java, Map::class.java, SavedStateHandle::class.java))
                }
            } else {
                null
            }
            // A view model that keeps its own state takes the SavedStateHandle alone.
            val handleConstructor = modelClass.constructors.firstOrNull {
                it.parameterTypes.contentEquals(arrayOf(SavedStateHandle::class.java))
            }
            return if (constructor != null) {
                // Every BaseVm subclass gets the same app, map and per-key SavedStateHandle passed
                // in.
                constructor.newInstance(app, map, handle) as T
            } else if (handleConstructor != null) {
                (handleConstructor.newInstance(handle) as T).also { applyValues(it as Any) }
            } else modelClass.newInstance().also { applyValues(it as Any) }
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

    /**
     * The screen's setValue pairs reach a view model made without the map: each key names one of
     * its fields, as written ("entityId") or in snake case ("note_id" for noteId). A key with no
     * such field, or a value of another type, is left out.
     */
    private fun applyValues(vm: Any) {
        map.forEach { (key, value) ->
            val camel = key.split('_').mapIndexed { i, part ->
                if (i == 0) part else part.replaceFirstChar { it.uppercaseChar() }
            }.joinToString("")
            var cls: Class<*>? = vm.javaClass
            while (cls != null && cls != BaseVm::class.java) {
                val field = cls.declaredFields.firstOrNull { it.name == key || it.name == camel }
                if (field != null) {
                    try {
                        field.isAccessible = true
                        field.set(vm, value)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    return@forEach
                }
                cls = cls.superclass
            }
        }
    }
}
