package ae.gov.bririnia.salahtimingapp.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.ParameterizedType

/**
 * The binding of type [T] from the running app's Hilt singleton component, the same instance the app's
 * classes are given (the generated component keeps one Provider field per binding).
 */
inline fun <reified T> hilt(): T {
    val app = ApplicationProvider.getApplicationContext<Context>() as GeneratedComponentManager<*>
    val component = app.generatedComponent()
    val field = component.javaClass.declaredFields.first { f ->
        val arg = (f.genericType as? ParameterizedType)?.takeIf { javax.inject.Provider::class.java.isAssignableFrom(f.type) }
            ?.actualTypeArguments?.single()
        val raw = (arg as? ParameterizedType)?.rawType ?: arg
        raw is Class<*> && T::class.java.isAssignableFrom(raw)
    }
    field.isAccessible = true
    return (field.get(component) as javax.inject.Provider<*>).get() as T
}
