/*
 * Turns a receipt HTML page into tab-aligned plain text. analyzeHtml parses the page with Jsoup,
 * takes the second table and the first element inside it styled border-collapse, then walks that
 * element's rows. A row with a non-empty nested table is split on spaces into cells and laid out
 * in three or four columns through analzeHtml and Typeset. Other non-empty rows are copied with a
 * newline, and the third row is centred by ToCenter. StrLength measures display width, and all
 * padding uses tab characters.
 */
package com.draderel.androidvpos.hardwareFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlAnalyzer {

	public static StringBuffer analyzeHtml(String htmlString){
		//解析传进来的htmlString
		//列数根据表格中的关键字确定，默认4列
		int colsCount =4;	
		StringBuffer content =  new StringBuffer();
		Document doc = Jsoup.parse(htmlString);
		Elements md = doc.getElementsByTag("table");
		// Needs at least two tables and one matching styled element; otherwise get throws
		// IndexOutOfBoundsException.
		Elements mdh = md.get(1).getElementsByAttributeValue("style","border-collapse:collapse;");
		Elements mdd = mdh.get(0).getElementsByTag("tr");
		// Set to 1 once a '合' '计：' pair has been merged into one cell, and it stays 1 for the rest
		// of the page. Later column breaks then test j%colsCount instead of (j+1)%colsCount.
		int tem3=0;
		for(int i=0;i< mdd.toArray().length;i++){
			Element m1 = mdd.get(i);
			if(m1.text().length()>0){
				if(m1.getElementsByTag("table").text().length()>0){
					Elements m2 = m1.getElementsByTag("table");
					Elements m3 = m2.get(0).getElementsByTag("tr");
					int rowsCount = m3.toArray().length;
					//处理 礼品名称计次数  表格，要读取三列
					if(m1.text().contains("礼品名称") || (m1.text().contains("次数") && m1.text().contains("消费项目") || (m1.text().contains("退还金额") && m1.text().contains("消费项目") || (m1.text().contains("扣除") && m1.text().contains("消费项目"))))){
						colsCount =3;
					}
					String [] temtr = m1.text().split(" ");
					if(temtr.length >2){
						// A header whose third cell is the discounted-amount label also uses three
						// columns.
						if("折后金额".equals(temtr[2])){
							colsCount =3;
						}
					}
					StringBuffer sb = new StringBuffer();
					if(temtr.length >2){
						// A row of exactly three or four cells is one item line. Its cells are
						// comma-joined and handed to analzeHtml, which splits them back into name
						// and amount columns.
						if(temtr.length == 3){
							sb.append(temtr[0]).append(",").append(temtr[1]+",").append(temtr[2]);
							content.append(analzeHtml(sb.toString().split( ",")));
						}else if(temtr.length==4){
							sb.append(temtr[0]).append(",").append(temtr[1]+",").append(temtr[2]+",").append(temtr[3]);
							content.append(analzeHtml(sb.toString().split( ",")));
						}else{
							// Longer rows hold a header followed by items. The first colsCount
							// tokens form the header. A '消费项目' or '礼品名称' token after index 3 ends
							// the row. The remaining tokens collect comma-separated in sb until a
							// column boundary or the last token flushes them through analzeHtml.
							for(int j=0;j< temtr.length;j++){
								if(j>3 && (temtr[j].contains("消费项目") || temtr[j].contains("礼品名称"))){
									break;// 跳出循环
								}else if(j<colsCount){
									if (j==0){
										content.append(temtr[0]);
										// The first header cell is followed by six tabs; each
										// other header cell is padded by Typeset, and the last one
										// ends the line.
										content.append(BlankAmount(6));//填充空格数
									}else{
										if (colsCount==3){
											content.append(Typeset(temtr[j],2));
										}else if(colsCount==4){
											content.append(Typeset(temtr[j],1));
										}
										if(j==(colsCount-1))
											content.append("\n");
									}
								}else if(j==(temtr.length-1)){
									sb.append(temtr[j]);
									content.append(analzeHtml(sb.toString().split( ",")));
									sb = new StringBuffer();
								}else{
									if(tem3!=0){
										if(j%colsCount==0){
											sb.append(temtr[j]);
											content.append(analzeHtml(sb.toString().split( ",")));
											sb = new StringBuffer();
											continue;
										}
									}else{
										int j1 = j+1;
										if(j1%colsCount==0){
											sb.append(temtr[j]);
											content.append(analzeHtml(sb.toString().split( ",")));
											sb = new StringBuffer();
											continue;
										}
									}

									// The two tokens '合' and '计：' become the single cell '合 计:',
									// and j skips the second token.
									if(temtr[j].equals("合")){
										if(temtr[j+1].equals("计：")){
											sb.append("合 计:,");
											j=j+1;
											tem3=1;
										}else{
											sb.append(temtr[j]+",");
										}
									}else{
										sb.append(temtr[j]+",");
									}

								}
							}

						}
					}
				}else{
					// Row index 2 is taken as the logo line and centred.
					if(i==2){//Logo项目方法居中
						content.append(ToCenter(m1.text())).append("\n");
					}else{
						if(m1.text().contains("-------- 会员信息")){
							// For member-info separator rows of 40 or more characters, only
							// characters 10 to 37 are kept.
							if(m1.text().length()>=40){
								content.append(m1.text().substring(10,38)).append("\n");
							}else{
								content.append(m1.text()).append("\n");
							}
						}else{
							content.append(m1.text()).append("\n");
						}

					}
				}
			}
		}
		return content;
	}
	//根据数组（key2,key3,key4）个数组数输出内容
	private static String analzeHtml(String[] nums){
		// Wraps the first cell into pieces of at most 12 display units. For example, a name of
		// eight two-unit characters yields a 12-unit piece of six characters and a 4-unit
		// remainder. A piece of exactly 11 units gets a trailing space. An empty first cell leaves
		// the list empty, and get(0) then throws.
		StringBuffer content = new StringBuffer();
		List<String> ListArr = new ArrayList<String>();
		int total=0;
		int i=0;
		int end =0;
		for (int i1=0;i1< nums[0].length();i1++)  
	    {  
	        total+=StrLength(nums[0].charAt(i1));
	        if(total>12)
	        {
	            String mayStr=nums[0].substring(i, i1);  
	            if(StrLength(mayStr)==11){//长度为11时补一个空格
	            	mayStr=mayStr+" ";
	            }
	            ListArr.add(mayStr); 
	            total=StrLength(nums[0].charAt(i1));  
	            i=i1;  
	        }  
	        end=i1+1;  
	    }  
	    if(i!=end)
	    {
	    	ListArr.add(nums[0].substring(i, end)); 
	    }
	    content.append(ListArr.get(0).toString());
	    int tem =StrLength(ListArr.get(0).toString());
	    // Pads the first piece with 14 minus its width in tabs, so a 12-unit piece gets 2 tabs. A
	    // two-cell input prints only this piece before the newline.
	    for(int j=0;j<14-tem;j++){
	    	content.append("\t");
	    }
	    if(nums.length==3){     
	      content.append(Typeset(nums[1],3));
	      content.append(nums[2]);
	    }else if(nums.length>3){
	      content.append(Typeset(nums[1],2));
	      content.append(Typeset(nums[2],2));
	      content.append(nums[3]);
	    }     
	    content.append("\n");
	    // Continuation pieces of a long name each go on their own line below the amounts.
	    Iterator<String> iter = ListArr.iterator();
	    iter.next();
	    while(iter.hasNext()){
	          content.append(iter.next().toString());
	          content.append("\n");
	    }
	    return content.toString();
	}
	
	private static String BlankAmount(int amount){
		// Returns amount tabs; zero or a negative amount gives an empty string.
		StringBuffer content = new StringBuffer();
		for (int i=0;i<amount;i++){
			content.append("\t");
		}
		return content.toString();
	}
	//按类型在内容后补齐制表符
	private static String Typeset(String mon,int type){
		// Always starts with one tab and adds more by type. Type 2 adds 6 minus the length for
		// strings shorter than 7, so '12.00' ends with 2 tabs. Type 3 adds 9 minus the length for
		// strings shorter than 8. Type 1 adds a second tab only for two-character strings.
		String content =mon+"\t";
		if (type==1){
			if (mon.length()==2){
				content=content+"\t";
			}else{
				content=mon+"\t";
			}
		}else if(type==2){
			if (mon.length()<7){
				for (int i=0;i<(6-mon.length());i++){
					content=content+"\t";
				}
			}
		}else if(type==3){
			if (mon.length()<8){
				for (int i=0;i<(9-mon.length());i++){
					content=content+"\t";
				}
			}
		}else if(type==4){
			if (mon.length()<3){
				for (int i=0;i<(4-mon.length());i++){
					content=content+"\t";
				}
			}else if (mon.length()<5){
				for (int i=0;i<(6-mon.length());i++){
					content=content+"\t";
				}
			}
		}
		return content;
	}
	// 计算字符串长度
	private static int StrLength(String value) {  
       // Null or empty input gives 0.
       int valueLength = 0;  
       /* 获取字段值的长度，数字、英文字母及其他非文字字符长度为1，其余文字及全角括号长度为2 */  
       if (value!=null && value.length()>0){
           for (int i = value.length() - 1; i >= 0; i --) {     
               /* 获取一个字符 */  
               String temp = value.substring(i, i + 1);   
               char [] temp1=temp.toCharArray();   
               char temp2=temp1[0];  
               // ASCII digits and letters, and any non-letter other than the full-width
               // parentheses, count 1. Every other character, such as a CJK letter, counts 2.
               if((temp2>=48&&temp2<=57)||(temp2>=97&&temp2<=122)||(temp2>=65&&temp2<=90)||(!Character.isLetter(temp2)&&temp2!='\uff08'&&temp2!='\uff09')){  
                   valueLength+=1;  
               }else{  
                   valueLength+=2;  
               }  
           } 
       }
       return valueLength;  
    }

    private static int StrLength(char cahr){
		return StrLength(String.valueOf(cahr));
	}
	//对字符串居中
	private static String ToCenter(String m1)
	{	
		// Rounds an odd width up, then prefixes 16 minus half the width in tabs. Width 9 becomes
		// 10, giving 11 tabs; widths of 32 or more get no padding.
		StringBuffer content = new StringBuffer();
		int xx=0;
		if((StrLength(m1)%2)!=0){
			xx =StrLength(m1)+1;
		}else{
			xx =StrLength(m1);
		}
		int nun = 16-(xx/2);
		for(int i=0;i< nun;i++){
  			content.append("\t");
  		}		
		return content.append(m1).toString();	
	}

}
