import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Keeps the program's settings as key=value lines in a plain file, named relative to the working
 * directory: Funcions stores Llenguatge=Catala or Llenguatge=Castellano in JavaFuncions.ini.
 */
public class Configuration
{

	/**
	 * Returns the value stored under key, or null when the file holds no such key. A missing file
	 * throws, and the caller keeps its default.
	 */
	public String getConfig(String file, String key) throws IOException
	{
		return Llegir(file).getProperty(key);
	}

	/**
	 * Stores value under key and keeps the other keys of the file. A missing file is created.
	 */
	public void setConfig(String file, String key, String value) throws IOException
	{
		Properties Valors = new File(file).exists() ? Llegir(file) : new Properties();
		Valors.setProperty(key, value);
		try (FileOutputStream Sortida = new FileOutputStream(file))
		{
			Valors.store(Sortida, null);
		}
	}

	private Properties Llegir(String file) throws IOException
	{
		Properties Valors = new Properties();
		try (FileInputStream Entrada = new FileInputStream(file))
		{
			Valors.load(Entrada);
		}
		return Valors;
	}
}
