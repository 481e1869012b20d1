package com.veltazo.lib.model;

public class Ping implements Comparable<Ping> {
    /**
     * Means no measured delay; every new Ping starts with it.
     */
    public static final int INVALID_PING = -1;

    public String ip;
    public String key;
    public int pingDelay;

    public Ping(String ip, String key) {
        this.ip = ip;
        this.key = key;
        pingDelay = INVALID_PING;
    }

    @Override
    public String toString() {
        return "Ping{" +
                "ip='" + ip + '\'' +
                ", key='" + key + '\'' +
                ", pingDelay=" + pingDelay +
                '}';
    }

    @Override
    public int compareTo(Ping o) {
        // A ping with a negative delay sorts before a valid one, and equal to another negative one;
        // otherwise pings sort by ascending delay.
        if (pingDelay < 0) return o.pingDelay < 0 ? 0 : -1;
        if (o.pingDelay < 0) return 1;
        if (pingDelay < o.pingDelay) {
            return -1;
        }
        return pingDelay == o.pingDelay ? 0 : 1;
    }
}
