// Stand-in for the queue database server: an H2 TCP server on a local port holding an in-memory
// database with the queue dictionary (standin/dictionary.sql) and the data of a given SQL file.
package standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public final class QueueDatabase implements AutoCloseable {

    private final Server server;
    private final Connection admin; // keeps the in-memory database alive while started

    private QueueDatabase(Server server, Connection admin) {
        this.server = server;
        this.admin = admin;
    }

    /** Starts the server on the port (0: any free one) and loads the dictionary and dataSql. */
    public static QueueDatabase start(int port, String database, URL dataSql) throws Exception {
        Connection admin = DriverManager.getConnection("jdbc:h2:mem:" + database, "SA", "");
        try {
            run(admin, QueueDatabase.class.getResource("dictionary.sql"));
            run(admin, dataSql);
            Server server = Server.createTcpServer("-tcpPort", String.valueOf(port), "-ifExists").start();
            return new QueueDatabase(server, admin);
        } catch (Exception e) {
            admin.close(); // not SHUTDOWN: the name may be in use by another instance
            throw e;
        }
    }

    private static void run(Connection conn, URL sql) throws Exception {
        try (Reader in = new InputStreamReader(sql.openStream(), StandardCharsets.UTF_8)) {
            RunScript.execute(conn, in);
        }
    }

    private static void shutdown(Connection admin) throws SQLException {
        try (Statement st = admin.createStatement()) {
            st.execute("SHUTDOWN");
        } finally {
            admin.close();
        }
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() {
        server.stop();
        try {
            shutdown(admin);
        } catch (SQLException e) {
            // already closed
        }
    }

    @Override
    public void close() {
        stop();
    }

    /** args: port database dataSqlFile. Runs until killed. */
    public static void main(String[] args) throws Exception {
        QueueDatabase db = start(Integer.parseInt(args[0]), args[1], Path.of(args[2]).toUri().toURL());
        Runtime.getRuntime().addShutdownHook(new Thread(db::stop));
        System.out.println("Queue database " + args[1] + " listening on localhost:" + db.getPort());
        Thread.currentThread().join();
    }
}
