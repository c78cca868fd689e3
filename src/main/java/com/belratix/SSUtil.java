/*
 * Small static helpers: a logarithm in any base, the working directory and its parent, the
 * directory a class was loaded from, and k=v argument parsing. getAppPath is the helper
 * ConfigHelper relies on to locate the config directory when a main class is given.
 */
package com.belratix;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 工具类(SSU)
 *
 */
public class SSUtil {
	
	/**
	 * 得到对数
	 * @param val
	 * @param logbase
	 * @return
	 */
	public static double log(double val, double logbase){
		// Change of base: log(8, 2) = 2.079/0.693 = 3; a base of 1 divides by zero and yields an
		// infinite or NaN result.
		return Math.log(val)/Math.log(logbase);
	}
	/**
	 * 得到当前目录
	 * @return
	 */
	public static String getRunDir(){
		return System.getProperty("user.dir");
	}
	
	/**
	 * 得到当前目录的父目录
	 * @return
	 */
	public static String getRunParentDir(){
		// The result keeps the ".." segment and ends with a separator, so callers append names
		// directly.
		return System.getProperty("user.dir")+File.separatorChar+".."+File.separatorChar;
	}
	
	
	/**
	 * 得到app的地址，开发模式的放回项目目录，部署模式返回root
	 * 利用classLoader原理来查找app目录，支持在jar中执行
	 * @param cls
	 * @return
	 */
	public static String getAppPath(Class cls){ 
		// 检查用户传入的参数是否为空 
		if (cls == null) 
			throw new java.lang.IllegalArgumentException("参数不能为null"); 
		ClassLoader loader = cls.getClassLoader(); 
		// 获得类的全名，包括包名 
		String clsName = cls.getName() + ".class"; 
		// 获得传入参数所在的包 
		Package pack = cls.getPackage(); 
		String path = ""; 
		// 如果不是匿名包，将包名转化为路径 
		if (pack != null) { 
			String packName = pack.getName(); 

			// 此处简单判定是否是Java基础类库，防止用户传入JDK内置的类库 
			if (packName.startsWith("java.") || packName.startsWith("javax.")) 
				throw new java.lang.IllegalArgumentException("不支持JDK内置类"); 

			// 在类的名称中，去掉包名的部分，获得类的文件名 
			clsName = clsName.substring(packName.length() + 1); 
			// 判定包名是否是简单包名，如果是，则直接将包名转换为路径， 
			if (packName.indexOf(".") < 0) 
				path = packName + "/"; 
			else { // 否则按照包名的组成部分，将包名转换为路径 
				int start = 0, end = 0; 
				end = packName.indexOf("."); 
				// Turns each dot into a slash, e.g. "com.belratix" becomes "com/belratix/".
				while (end != -1) { 
					path = path + packName.substring(start, end) + "/"; 
					start = end + 1; 
					end = packName.indexOf(".", start); 
				} 
				path = path + packName.substring(start) + "/"; 
				} 
		} 
		// 调用ClassLoader的getResource方法，传入包含路径信息的类文件名 
		URL url = loader.getResource(path + clsName); 
		// 从URL对象中获取路径信息 
		String realPath = url.getPath(); 
		// 去掉路径信息中的协议名"file:" 
		int pos = realPath.indexOf("file:"); 
		// Jar resources have a path like "file:/x/app.jar!/com/belratix/ConfigHelper.class", so
		// the leading "file:" is dropped.
		if (pos > -1) 
			realPath = realPath.substring(pos + 5); 
		// 去掉路径信息最后包含类文件信息的部分，得到类所在的路径 
		pos = realPath.indexOf(path + clsName); 
		// Cuts off the resource path and the slash before it, e.g.
		// "/x/classes/com/belratix/ConfigHelper.class" gives "/x/classes", and a jar path gives
		// "/x/app.jar!", which the next step trims to "/x".
		realPath = realPath.substring(0, pos - 1); 
		//如果类文件被打包到JAR等文件中时，去掉对应的JAR等打包文件名 
		if (realPath.endsWith("!")) 
			realPath = realPath.substring(0, realPath.lastIndexOf("/")); 
		/*------------------------------------------------------------ 
		  ClassLoader的getResource方法使用了utf-8对路径信息进行了编码，当路径 
		  中存在中文和空格时，他会对这些字符进行转换，这样，得到的往往不是我们 
		  想要的真实路径，在此，调用了URLDecoder的decode方法进行解码，以便得 
		  到原始的中文及空格路径 
		  -------------------------------------------------------------*/ 
		try { 
			// Turns escapes such as "%20" back into spaces and UTF-8 characters.
			realPath = URLDecoder.decode(realPath, "utf-8"); 
		} catch (Exception e) { 
			throw new RuntimeException(e);
		} 
		return realPath; 
	}
	/**
	 * 将args参数解析成map
	 * @param args k=v的参数列表
	 * @return
	 */
	public static Map<String,String> parseArgs(String[] args){
		Map<String,String> argsM=new HashMap<String, String>();
		for(String arg:args){
			// "k=v" maps k to v, and "flag" maps flag to null; in "a=b=c" only "b" is kept; for a
			// repeated key the later argument wins.
			String[] kv=arg.split("=");
			if(kv.length>1){
				argsM.put(kv[0].trim(), kv[1].trim());
			}else{
				argsM.put(kv[0].trim(), null);
			}
			
		}
		return argsM;
	}
	
	
	public static void main(String[] args) {
		
	}

}
