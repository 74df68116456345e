/*
 * Runs JavaScript with the Rhino engine and turns what named script functions return into Java
 * strings. Each method enters a Rhino context on the calling thread and builds a fresh standard
 * scope that exposes the activity as javaContext and javaLoader. It then evaluates the whole
 * script and calls functions by name in that same scope, so globals set by one call are visible to
 * later ones. The two data-driven methods first call the script's set_json_data with the given
 * args, then call each target function with no arguments.
 */
package com.dratenia.hljdynamiclibrary.utils;

import android.app.Activity;

import com.dratenia.hljdynamiclibrary.yoga.data.YogaFunction;

import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class DynamicJsUtil {

    /**
     * Calls one named function with args and returns its result as text; if the name is not
     * defined, scope.get yields Rhino's NOT_FOUND marker and the cast to Function throws to the
     * caller.
     */
    public static String runScript(
            Activity activity,
            String script,
            String function,
            Object[] args){
        Context cx =  Context.enter();
        // Level -1 makes Rhino interpret the script instead of compiling it to JVM bytecode.
        cx.setOptimizationLevel(-1);
        Object result = null;
        try{
            Scriptable scope = cx.initStandardObjects();
            // Both names refer to the same activity, wrapped so script code can call its Java
            // methods.
            ScriptableObject.putProperty(scope,"javaContext",Context.javaToJS
                    (activity,scope));
            ScriptableObject.putProperty(scope,"javaLoader",Context.javaToJS
                    (activity,scope));
           //获取javascript运行结果       Returns the value of the JavaScript script as a Java object
            cx.evaluateString(scope,script, "DynamicViewActivity",1, null);
            Function fct = (Function) scope.get(function, scope);
            result = fct.call(cx, scope, scope, args);
            // Rhino may return a Java string, a wrapped Java object or a script object; the last
            // two are converted with a String hint, and anything else, such as a number, goes
            // through toString.
            if (result instanceof String) {
                return (String) result;
            } else if (result instanceof NativeJavaObject) {
                return (String) ((NativeJavaObject)result).getDefaultValue(String.class);
            } else if (result instanceof NativeObject) {
                return (String) ((NativeObject)result).getDefaultValue(String.class);
            } else {
                return result.toString();
            }
        }finally{
            // Every Context.enter needs a matching exit, or the context stays bound to this
            // thread.
            Context.exit();
        }
    }

    /**
     * Unlike the four-argument form, args go to set_json_data, and the target function gets an
     * empty argument array, so it must read what set_json_data stored in the scope.
     */
    public static String runScript(
            Activity activity,
            String script,
            String function,
            Object[] args,
            String json_data) {
        Context cx =  Context.enter();
        cx.setOptimizationLevel(-1);
        Object result = null;
        try{
            Scriptable scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope,"javaContext",Context.javaToJS
                    (activity,scope));
            ScriptableObject.putProperty(scope,"javaLoader",Context.javaToJS
                    (activity,scope));
            //获取javascript运行结果       Returns the value of the JavaScript script as a Java object
            cx.evaluateString(scope,script, "DynamicViewActivity",1, null);
            //执行json data设置方法
            Function jsonFct = (Function) scope.get("set_json_data", scope);
            jsonFct.call(cx, scope, scope, args);
            //执行相对应的方法
            Function fct = (Function) scope.get(function, scope);
            result = fct.call(cx, scope, scope, new String[0]);
            if (result instanceof String) {
                return (String) result;
            } else if (result instanceof NativeJavaObject) {
                return (String) ((NativeJavaObject)result).getDefaultValue(String.class);
            } else if (result instanceof NativeObject) {
                return (String) ((NativeObject)result).getDefaultValue(String.class);
            } else {
                return result.toString();
            }
        }finally{
            Context.exit();
        }
    }

    /**
     * Runs set_json_data once, then each listed function in list order, and records every outcome
     * both on its YogaFunction and in functionKeyLibData under the function name; returns the same
     * list, now updated.
     */
    public static List<YogaFunction> runScripts(
            Activity activity,
            String script,
            List<YogaFunction> functions,
            Object[] args,
            Map<String,String> functionKeyLibData) {
        Context cx =  Context.enter();
        cx.setOptimizationLevel(-1);
        Object result = null;
        try{
            Scriptable scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope,"javaContext",Context.javaToJS
                    (activity,scope));
            ScriptableObject.putProperty(scope,"javaLoader",Context.javaToJS
                    (activity,scope));
            //获取javascript运行结果       Returns the value of the JavaScript script as a Java object
            cx.evaluateString(scope,script, "DynamicViewActivity",1, null);
            //执行json data设置方法
            Function jsonFct = (Function) scope.get("set_json_data", scope);
            jsonFct.call(cx, scope, scope, args);
            //执行相对应的方法
            for (YogaFunction yogaFunction : functions) {
                String actionResult = null;
                // Each call has its own try, so a missing or throwing function affects only its
                // own entry; for example, if a returns "12" and b throws, the map gets a="12" and
                // b="", and b's actionResult is null.
                try {
                    Function fct = (Function) scope.get(yogaFunction.getFunction(), scope);
                    result = fct.call(cx, scope, scope, new String[0]);
                    if (result instanceof String) {
                        actionResult = (String) result;
                    } else if (result instanceof NativeJavaObject) {
                        actionResult = (String) ((NativeJavaObject) result).getDefaultValue(String.class);
                    } else if (result instanceof NativeObject) {
                        actionResult = (String) ((NativeObject) result).getDefaultValue(String.class);
                    } else {
                        actionResult = result.toString();
                    }
                } catch (Exception e) {
                    actionResult = null;
                }
                // The map never receives null: an empty string stands for a failed or null result,
                // while setActionResult below keeps the null.
                if(actionResult!=null){
                    functionKeyLibData.put(
                            yogaFunction.getFunction(),
                            actionResult);
                }else {
                    functionKeyLibData.put(
                            yogaFunction.getFunction(),
                            "");
                }
                yogaFunction.setActionResult(actionResult);
            }
        }finally{
            Context.exit();
        }
        return functions;
    }

}
