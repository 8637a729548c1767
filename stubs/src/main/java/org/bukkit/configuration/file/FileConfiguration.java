// Stand-in for Bukkit's FileConfiguration: a YAML file whose dotted keys are nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> root;
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		Map<String, Object> read = null;
		try {
			if (file.exists()) {
				read = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		root = read != null ? read : new LinkedHashMap<>();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	// writes the defaults that the file lacks, keeping what it has
	public FileConfiguration copyDefaults(boolean copy) {
		// Unlike Bukkit, where copyDefaults only sets an option flag, the copy happens during this
		// call, so defaults added afterwards are not copied.
		for (Map.Entry<String, Object> d : defaults.entrySet()) {
			if (copy && get(d.getKey()) == null) {
				set(d.getKey(), d.getValue());
			}
		}
		return this;
	}

	/**
	 * A missing path gives null here even when a default was added, whereas Bukkit falls back to
	 * that default.
	 */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml(options).dump(root).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
