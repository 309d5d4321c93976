package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: a configuration read from and saved to a YAML file, by
 * snakeyaml.
 */
public class YamlConfiguration extends FileConfiguration {
	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options);
	}

	/**
	 * A missing or empty file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try {
				// Malformed YAML or a top level that is not a map throws here, where Bukkit logs
				// the error and returns an empty configuration.
				Map<String, Object> values = yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				if (values != null) {
					config.root.putAll(values);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/**
	 * Writes the header as "# " lines, then the values, and makes missing folders.
	 */
	@Override
	public void save(File file) throws IOException {
		StringBuilder text = new StringBuilder();
		if (options().header != null) {
			for (String line : options().header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		text.append(yaml().dump(root));
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
