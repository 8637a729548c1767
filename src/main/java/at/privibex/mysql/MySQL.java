/*
 * The connection to the MySQL/MariaDB database that holds the lobby's locations: Main opens it in
 * onEnable, creates its table and runs its queries and updates through it.
 */
package at.privibex.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQL {
	
	String host;
	String user;
	String pw;
	String db;
	
	Connection con;
	
	public MySQL(String host, String user, String pw, String db) {
		this.host = host;
		this.user = user;
		this.pw = pw;
		this.db = db;
	}
	
	public void connect() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + db, user, pw);
			System.out.println("[MySQL] Connected to " + host + "/" + db);
		} catch (SQLException e) {
			System.out.println("[MySQL] Couldn't connect to " + host + "/" + db + ": " + e.getMessage());
		}
	}
	
	public void createTable(String name, String columns) {
		try {
			update("CREATE TABLE IF NOT EXISTS " + name + " (" + columns + ")");
		} catch (SQLException e) {
			System.out.println("[MySQL] Couldn't create table " + name + ": " + e.getMessage());
		}
	}
	
	public ResultSet getResult(String sql) throws SQLException {
		return con.createStatement().executeQuery(sql);
	}
	
	public void update(String sql) throws SQLException {
		con.createStatement().executeUpdate(sql);
	}
}
