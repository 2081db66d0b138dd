/*
 * Empty class with no fields or methods.
 */
package cn.com.zalrifen.vedio;

public class Utils {

}
