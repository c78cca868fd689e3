import java.util.Map;

import com.belratix.SSUtil;
import com.belratix.io.SystemInIterator;

/**
 * Prints each number read from standard input with its logarithm in the base given as base=N.
 */
public class LogTable {
	public static void main(String[] args) {
		Map<String, String> argsM = SSUtil.parseArgs(args);
		// A missing base= argument gives null here, and parsing null throws.
		double base = Double.parseDouble(argsM.get("base"));
		System.out.println("run dir: " + SSUtil.getRunDir());
		System.out.println("run parent dir: " + SSUtil.getRunParentDir());
		System.out.println("app path: " + SSUtil.getAppPath(SSUtil.class));
		SystemInIterator it = new SystemInIterator();
		while (it.hasNext()) {
			String line = it.next();
			// Every input line must parse as a double; an empty line throws NumberFormatException.
			System.out.println(line + "\t" + SSUtil.log(Double.parseDouble(line), base));
		}
	}
}
