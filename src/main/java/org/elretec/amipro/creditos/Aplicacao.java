/*
 * Runs a ten-step demonstration job through a BackgroundWorker and prints each stage of its life
 * to standard output. main schedules construction and start on the AWT event queue. The
 * constructor registers one listener whose four callbacks forward to the private handlers, and
 * inicie then starts the worker. The background handler sets progress and publishes one line per
 * step, and informeResultado prints each published line together with the worker's current
 * percentage.
 */
package org.elretec.amipro.creditos;

import java.awt.EventQueue;

import swingx.BackgroundWorker;
import swingx.event.BackgroundEvent;
import swingx.event.BackgroundListener;

public class Aplicacao {

    /**
     * Created once by the constructor with its listener already attached, so inicie can call
     * execute without any further setup.
     */
    private BackgroundWorker worker;

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Aplicacao().inicie();
            }
        });
    }

    public Aplicacao() {
        inicieBackground();
    }

    private void inicieBackground() {
        worker = new BackgroundWorker();
        worker.addBackgroundListener(new BackgroundListener() {

            public void process(BackgroundEvent evt) {
                informeResultado(evt);
            }

            public void started(BackgroundEvent evt) {
                iniciaProcessamento(evt);
            }

            public void done(BackgroundEvent evt) {
                concluiProcessamento(evt);
            }

            public void doInBackground(BackgroundEvent evt) {
                executaProcessamentoEmBackground(evt);
            }
        });
    }

    private void inicie() {
        worker.execute();
    }

    private void iniciaProcessamento(BackgroundEvent evt) {
        System.out.println("Iniciando Processamento.");
    }

    private void executaProcessamentoEmBackground(BackgroundEvent evt) {
        System.out.println("Executando Processamento.");
        for (int i = 1; i <= 10; i++) {
            if (i * 100 % 10 == 0) {
                // Progress rises by ten per step: i=1 gives 1*100/10 = 10, and i=10 gives 100.
                evt
                    .getWorker()
                    .setProgressPercent(i * 100 / 10);
                evt
                    .getWorker()
                    .publish("Linha processada: " + i);
                // The one-second pause paces the ten steps to about ten seconds; an interrupt only
                // cuts the current pause short, and the loop goes on.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // interrupcao ignorada.
                }
            }
        }
    }

    private void informeResultado(BackgroundEvent evt) {
        // Casts the event data to an array and reads element 0, so this relies on the worker
        // passing the published String as the first item.
        String linhaProcessada = (String) ((Object[]) evt.getData())[0];
        System.out.println(linhaProcessada);
        System.out.println(evt.getWorker().getProgressPercent() +
            "% Processado.");
    }

    private void concluiProcessamento(BackgroundEvent evt) {
        System.out.println("Processamento Concluido.");
    }
}
