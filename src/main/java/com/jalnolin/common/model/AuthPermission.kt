/*
 * Mutable permission record whose numeric fields all default to -1 until assigned.
 */
package com.jalnolin.common.model

open class AuthPermission {
     var id:Int=-1
     var sys:Int=-1
     var pid:Int=-1
     var name:String?=null
     var descr:String?=null
     var alias:String?=null
}
