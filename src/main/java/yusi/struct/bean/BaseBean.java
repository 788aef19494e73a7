/*
 * Holds the returnCode, PHPSESSID and returnMsg fields that response beans inherit.
 */
package yusi.struct.bean;

public class BaseBean implements JavaBean
{
   public String returnCode;
   public String PHPSESSID;
   public String returnMsg;
}
