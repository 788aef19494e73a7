/*
 * Empty marker interface that response bean types implement.
 */
package yusi.struct.bean;

public interface JavaBean
{
}
