/*
 * Holds eight images loaded from one classpath resource path and hands out resized copies of them
 * by index. getPreview returns a fixed 100x100 thumbnail. getFoto shrinks an image against a
 * target Dimension, with getValor deriving the factor and Desminuir building the resized icon. Any
 * index outside the list falls back to nofoto.
 */
package org.elretec.amipro.configuracion;

import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Galeria {
    ArrayList<ImageIcon> fotos=new ArrayList<>();
    /**
     * Fallback image used by both getPreview and getFoto for any index outside fotos.
     */
    ImageIcon nofoto=new ImageIcon(getClass().getResource(""));

    public Galeria() {
        fotos.add(new ImageIcon(this.getClass().getResource("/resources/tools_totaliza.png")));
        fotos.add(new ImageIcon(this.getClass().getResource("/resources/tools_totaliza.png")));
        fotos.add(new ImageIcon(this.getClass().getResource("/resources/tools_totaliza.png")));
        fotos.add(new ImageIcon(this.getClass().getResource("/resources/tools_totaliza.png")));
        fotos.add(new ImageIcon(this.getClass().getResource("/resources/tools_totaliza.png")));
        fotos.add(new ImageIcon(this.getClass().getResource("/resources/tools_totaliza.png")));
        fotos.add(new ImageIcon(this.getClass().getResource("/resources/tools_totaliza.png")));
        fotos.add(new ImageIcon(this.getClass().getResource("/resources/tools_totaliza.png")));
    }
    public Icon getPreview(int num)
    {
        // A negative index, or one at or beyond the list size (8), takes the fallback branch.
        if(num>=0 & num<fotos.size())
        {
            Image prevFoto=fotos.get(num).getImage().getScaledInstance(100, 100, Image.SCALE_AREA_AVERAGING);
            return new ImageIcon(prevFoto);
        }else{
            Image prevFoto=nofoto.getImage().getScaledInstance(100, 100, Image.SCALE_AREA_AVERAGING);
            return new ImageIcon(prevFoto);
        }
    }
    public Icon getFoto(int num,Dimension t)
    {
        if(num>=0 & num<fotos.size())
        {
            // Width is checked first, and height only when the width already fits, so the factor
            // comes from a single side.
            if(fotos.get(num).getIconWidth()>t.width){
                float valEscala=getValor(fotos.get(num).getIconWidth(),t.width);
                return Desminuir(fotos.get(num),valEscala);
            }else{
                if(fotos.get(num).getIconHeight()>t.getHeight())
                {
                    float valEscala=getValor(fotos.get(num).getIconHeight(),t.height);
                    return Desminuir(fotos.get(num),valEscala);
                }else{
                    // Returns the stored icon itself rather than a scaled copy.
                    return fotos.get(num);
                }
            }
        }else{
            // The fallback is always 400x400, whatever t holds.
            Image prevFoto=nofoto.getImage().getScaledInstance(400, 400, Image.SCALE_AREA_AVERAGING);
            return new ImageIcon(prevFoto);
        }
    }
    private ImageIcon Desminuir(ImageIcon imagen,float valEscala)
    {
        // The int cast truncates, so 301.7 becomes 301.
        int valEscalaX=(int)(imagen.getIconWidth()*valEscala);
        int valEscalaY=(int)(imagen.getIconHeight()*valEscala);
        Image prevFoto=imagen.getImage().getScaledInstance(valEscalaX, valEscalaY, Image.SCALE_AREA_AVERAGING);
        return new ImageIcon(prevFoto);
    }
    public float getValor(int dividendo,int divisor)
    {
        // The factor is |dividendo/divisor - 2|; 600 wide into 400 gives |1.5-2| = 0.5, so
        // Desminuir yields 300 wide.
        return Math.abs((dividendo/new Float(divisor).floatValue())-2);
    }
}
