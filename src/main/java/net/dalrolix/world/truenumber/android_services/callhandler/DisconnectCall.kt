@file:JvmName("TrueNumberConnectionServiceKt")

package net.dalrolix.world.truenumber.android_services.callhandler

import android.os.Binder
import android.os.IBinder

/*UTILITY, given a ring (not an off hook) phone state*/

fun disconnectCall() {
    // Every class and method here is looked up by reflection. A missing one raises an exception,
    // which is printed and swallowed.
    try {
        //ServiceManager Class
        val serviceManagerClass = Class.forName("android.os.ServiceManager")
        val serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative")


        // Incoming Call File = com.android.internal.telephony.ITelephony.aidl

        val telephonyClass = Class.forName("com.android.internal.telephony.ITelephony")
        val telephonyClasses = telephonyClass.classes// Getting all the classes from the class ITelephony


        // Getting the Stub class,its inside the ITelephony Interface
        val telephonyClassStub = telephonyClasses[0]

        val serviceMethod =
            serviceManagerClass.getMethod("getService", *arrayOf(String::class.java))

        // Getting the "asInterface(IBinder)" method of ServiceManagerNative
        val asInterface =
            serviceManagerNativeClass.getMethod("asInterface", *arrayOf(IBinder::class.java))
        // The empty Binder only serves to get a ServiceManager proxy from asInterface; getService
        // is then called on that proxy.
        val emptyBinder = Binder()
        emptyBinder.attachInterface(null, "fake")

        // Invoking getService (from Servicemanager) with the attribute “phone”, which returns the IBinder Object(which is further encapsulated into ITelephony object)
        val serviceManager = asInterface.invoke(null, emptyBinder)
        // "phone" is the service name under which the ITelephony binder is looked up.
        val telephonyBinder = serviceMethod.invoke(serviceManager, *arrayOf<String>("phone")) as IBinder

        // Now we are getting the ITelephony Object, we are able to take this object and change it the way we, want, ie call endCall() method.
        val telephony =
            telephonyClassStub.getMethod("asInterface", *arrayOf(IBinder::class.java))
                .invoke(null, *arrayOf<Any>(telephonyBinder))


        // Our call to disconnect the call from network
        telephonyClass.getMethod("endCall").invoke(telephony)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
