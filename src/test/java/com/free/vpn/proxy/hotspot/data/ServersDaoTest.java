/*
 * Checks the Room servers DAO on an in-memory database. One test shows a server comes back through
 * ServersMapper unchanged. The other shows the grouped queries keep only enabled servers, split by
 * the secure flag, one row per country, ordered by country code, with the fastest picked by lowest
 * ping.
 */
package com.free.vpn.proxy.hotspot.data;

import android.arch.persistence.room.Room;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.db.AppDatabase;
import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;
import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;
import com.free.vpn.proxy.hotspot.data.storage.db.mapper.ServersMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServersDaoTest {

    private AppDatabase db;
    private ServersDao dao;

    @Before
    public void setUp() {
        // Each test gets a new in-memory database, so no rows carry over; allowMainThreadQueries
        // lets inserts and blocking reads run on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.serversDao();
    }

    @After
    public void tearDown() {
        // Closing releases the in-memory database and its rows.
        db.close();
    }

    /**
     * Builds rows through Server and the mapper, so the mapping is tested too: load goes to ping,
     * vip to secure and running to enabled.
     */
    private static ServerEntity server(String name, String country, String ip, int load, boolean vip, boolean running) {
        Server server = new Server(name);
        server.setCountry(country);
        server.setHost(ip);
        // The key comes from the name, so each row is distinct and can be checked.
        server.setKey("key-" + name);
        server.setPing(load);
        server.setSecure(vip);
        server.setEnabled(running);
        return ServersMapper.toEntity(server);
    }

    @Test
    public void serverComesBackFromTheDatabaseAsWritten() {
        dao.insertServers(server("Paris", "FR", "h1:1", 15, true, true));

        // The lookup is by host, here h1:1.
        Server back = ServersMapper.toServer(dao.findServerByIp("h1:1").blockingGet());

        assertEquals("Paris", back.getName());
        assertEquals("FR", back.getCountryCode());
        assertEquals("h1:1", back.getHost());
        assertEquals("key-Paris", back.getKey());
        assertEquals(15, back.getPing());
        assertTrue(back.isSecure());
        assertTrue(back.isEnabled());
    }

    @Test
    public void groupedQueriesGiveOneRunningServerPerCountryOfTheirKind() {
        // Free rows: DE has two enabled servers with pings 35 and 20, GB's only server is
        // disabled, and NL has one. Vip rows: US and JP.
        dao.insertServers(
                server("Frankfurt", "DE", "h1:1", 35, false, true),
                server("Berlin", "DE", "h1:2", 20, false, true),
                server("London", "GB", "h1:3", 45, false, false),
                server("Amsterdam", "NL", "h1:4", 50, false, true),
                server("Los Angeles", "US", "h1:5", 30, true, true),
                server("Tokyo", "JP", "h1:6", 70, true, true));

        // GB drops out because London is disabled, and DE appears once despite two rows. JP sorts
        // before US although it was inserted later.
        assertEquals("[DE, NL]", countries(dao.findFreeServersGroupedByCountry().blockingFirst()));
        assertEquals("[JP, US]", countries(dao.findVipServersGroupedByCountry().blockingFirst()));
        // Berlin wins with ping 20 over Frankfurt's 35, so fastest means lowest ping.
        assertEquals("Berlin", dao.findFastestFreeServerInCountry("DE").blockingGet().getArea());
        // DE has no secure server, so the vip lookup completes empty instead of with an error.
        assertTrue(dao.findFastestVipServerInCountry("DE").isEmpty().blockingGet());
    }

    private static String countries(List<ServerEntity> rows) {
        List<String> countries = new ArrayList<>();
        for (ServerEntity row : rows) {
            countries.add(row.getCountry());
        }
        return countries.toString();
    }
}
