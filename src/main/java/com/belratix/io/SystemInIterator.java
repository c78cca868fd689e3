/*
 * Iterates over the lines of standard input, reading one line ahead in hasNext and handing it out
 * in next.
 */
package com.belratix.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

public class SystemInIterator implements Iterator<String>{
	BufferedReader br=null;
	String line="";
	boolean buffered=false;
	public SystemInIterator(){
		br=new BufferedReader(new InputStreamReader(System.in));
	}
	// 读取下一行并缓存，供next()返回；已缓存的行未被next()取走时不再读取
	@Override
	public boolean hasNext() {
		String tmp;
		if(buffered){
			return true;
		}
		
			try {
				// A read error ends iteration the same way end of input does.
				tmp=br.readLine();
				if(tmp==null){
					return false;
				}
			} catch (IOException e) {
				return false;
			}
			line=tmp;			
			buffered=true;
			return true;
		
	}

	@Override
	public String next() {
		// next does no reading itself, so calling it without hasNext returns the previous line
		// again, or "" at the start.
		buffered=false;
		return line;
	}

	@Override
	public void remove() {
		
	}

}
