package com.belratix.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

public class SystemInIterator implements Iterator<String>{
	BufferedReader br=null;
	String line="";
	public SystemInIterator(){
		br=new BufferedReader(new InputStreamReader(System.in));
	}
	// 读取下一行并缓存，供next()返回
	@Override
	public boolean hasNext() {
		String tmp;
		
			try {
				tmp=br.readLine();
				if(tmp==null){
					return false;
				}
			} catch (IOException e) {
				return false;
			}
			line=tmp;			
			return true;
		
	}

	@Override
	public String next() {
		// Returns the line buffered by the last hasNext, or "" if hasNext was never called.
		return line;
	}

	@Override
	public void remove() {
		
	}

}
