/*
 * Mutable, unvalidated holder of the server address, ports and debug and logging flags.
 */
package com.jalnolin.common.app;

public class AppConfig {
    public String host;
    public short port;
    public int video_port;
    public boolean debug;
    public int log_http;
}
