/*
 * Loads a main APP.properties, points log4j at an environment-specific log4j.properties, then
 * loads each sub-file listed in its app.preloads entry into a static map keyed by that entry's
 * tag, which getCfgVal reads. All state is static and shared by every caller. A configure method
 * must run first, or getAppRoot and getConfigDir throw. Normally the config directory is searched
 * for next to the application directory. In Hadoop mode no search is made, and files are opened by
 * bare names, prefixed with the environment, relative to the working directory.
 */
package com.belratix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

/**
 * 配置加载帮助类，支持多配置文件加载。
 * 协议:config目录下放置两级配置文件,一级是APP.properties，一级是子配置文件。
 * APP.properties中有app.preloads属性，说明要预加载的子配置文件。如，db_config，
 * 则会加载config/${env}/db_config.properties,得到子配置文件hashmap中存放的tag为db_config
 * properties对象。使用时直接用ConfigHelper.getCfgVal(子配置tag,key)即可，不用再loadPropertiesConfigFile。
 */
public class ConfigHelper {
	/**
	 * Default environment, replaced on each load by the app.env value read from APP.properties.
	 */
	static private String env = "dev";
	static private boolean bolInitFlag = false;
	/**
	 * Tag to loaded Properties; entries from an earlier load stay unless the same tag is loaded
	 * again.
	 */
	static private HashMap<String, Properties> subCfg = new HashMap<String, Properties>();// 子配置系
	static private String strConfigRoot = "";
	static private String strAppRoot = "";
	/**
	 * When set, the application directory is derived from where this class was loaded; otherwise
	 * the working directory is used.
	 */
	static private Class prjMainCls = null;
	static private boolean isforHadoop=false;
	/**
	 * root /config
	 * 查找config文件夹
	 * @throws IOException 
	 */
	static private void findConfigDir() throws IOException {	
		String appDir = null;
		if (prjMainCls != null) {
			appDir = SSUtil.getAppPath(prjMainCls);
		} else {
			appDir = SSUtil.getRunDir();
		}
		strAppRoot = appDir;
		// 尝试各种方式去查找配置文件	
		boolean found = false;
		// Tries appDir/config first, then appDir/../config; the first existing directory wins.
		for (String path : new String[] { ""
				, (".." + File.separatorChar) }) {
			String tryDir = (appDir + File.separatorChar + path + "config");
			File f = new File(tryDir);
			if (f.isDirectory() && f.exists()) {
				strConfigRoot = tryDir;
				found = true;
				break;
			}
		}
		if (!found) {
			String extInfo = "";
			if (prjMainCls == null) {
				extInfo = ", try to use another init method:configure(Class cls) ";
			}
			throw new IOException("could not find config dir" + extInfo);
		}
	}

	/**
	 * 加载主配置、log4j配置及预加载的子配置文件
	 * 
	 * @param forceReload 已初始化时是否重新加载
	 * @throws IOException
	 */
	static public void configure(boolean forceReload) throws IOException {
		// A repeat call returns early, so a later configure(Class) or configureForHadoop only
		// changes the flags here and reloads nothing unless forceReload is true.
		if (!forceReload && bolInitFlag) {
			return;
		}
		if(isforHadoop==false){
			findConfigDir();
		}				
		// 加载主文件
		String appLocation = "";
		if(isforHadoop){
			appLocation="APP.properties";
		}else{
			appLocation = strConfigRoot + File.separatorChar + "APP.properties";
		}
		Properties p = loadPropertiesConfigFile(appLocation);
		env = p.getProperty("app.env");
		// 加载log4j
		String log4jLocation="";
		if(isforHadoop){
			log4jLocation=env+"-"+"log4j.properties";
		}else{
			// With env "dev" this becomes <configRoot>/dev/log4j.properties; in Hadoop mode it is
			// dev-log4j.properties.
			log4jLocation =strConfigRoot + File.separatorChar + env+ File.separatorChar+ "log4j.properties";
		}
		PropertyConfigurator.configure(log4jLocation);
		// 加载配置文件
		String preloads = p.getProperty("app.preloads");
		if (preloads != null && preloads.trim().length() > 0) {
			// For "db_config, biz" the tags are db_config and biz, loaded from
			// <configRoot>/<env>/db_config.properties and so on; blank entries such as in "a,,b"
			// are skipped.
			String[] subPs = preloads.split(",");
			for (int i = 0; i < subPs.length; i++) {
				String tmp = subPs[i].trim();
				if (tmp.length() == 0) {
					continue;
				}
				String subCfgFn = "";
				if(isforHadoop){
					subCfgFn=env+"-"+tmp+".properties";
				}else{
					subCfgFn =strConfigRoot + File.separatorChar + env+ File.separatorChar +tmp + ".properties";
				}
				
				
				Properties ps = loadPropertiesConfigFile(subCfgFn);
				subCfg.put(tmp, ps);
			}
		}
		// Set only after every file has loaded, so an exception leaves it false and the next
		// configure() tries again.
		bolInitFlag = true;
	}

	static public void configure() throws IOException {
		configure(false);
	}

	/**
	 * 配置根类初始化方式
	 * 
	 * @param cls
	 * @throws IOException
	 */
	static public void configure(Class cls) throws IOException {
		prjMainCls = cls;
		configure(false);
	}
	
	/**
	 * 针对hadoop分布式部署运行,找不到config文件夹,将所有配置文件与包压在一起，一起发散部署
	 * @throws IOException
	 */
	static public void configureForHadoop()throws IOException{
		isforHadoop=true;
		configure(false);
	}
	/**
	 * 加载properties配置文件,
	 * 
	 * @param fn
	 *            文件名
	 * @return
	 * @throws IOException
	 */
	static public Properties loadPropertiesConfigFile(String fn)
			throws IOException {
		Properties p = new Properties();
		BufferedReader input = null;
		try {
			// Reading through a UTF-8 reader lets values hold non-ASCII text directly, instead of
			// the ISO 8859-1 that Properties.load uses for raw streams.
			input = new BufferedReader(new InputStreamReader(
					new FileInputStream(fn), "UTF-8"));

			p.load(input);
		} catch (IOException e) {
			throw e;
		} finally {
			if (input != null) {
				try {
					// A failure while closing is ignored; only failures to open or read reach the
					// caller.
					input.close();
				} catch (IOException e) {
					;
				}
			}
		}
		return p;
	}

	static public String getCfgVal(String cfTag, String cfKey) {
		// Returns null for an unknown tag or an unknown key, and works even before configure has
		// run.
		if (subCfg.containsKey(cfTag)) {
			Properties p = subCfg.get(cfTag);
			return p.getProperty(cfKey);
		}

		return null;
	}

	static public String getAppRoot() {
		if (!bolInitFlag) {
			throw new IllegalStateException("先调用初始化方法configure");
		}
		return strAppRoot;
	}

	static public String getConfigDir() {
		if (!bolInitFlag) {
			throw new IllegalStateException("先调用初始化方法configure");
		}
		return strConfigRoot;
	}

	public static void main(String[] args) throws IOException {		
		ConfigHelper.configure();		
		System.out.println(ConfigHelper.getCfgVal("BIZ", "BIZ.loader.OutPath"));
	}

}
