-- The departamento / provincia / municipio tree that the jctree program shows.
CREATE SCHEMA IF NOT EXISTS jctree;

CREATE TABLE jctree.departamento (
    dep_id     varchar(2) PRIMARY KEY,
    dep_nombre varchar(60) NOT NULL
);

CREATE TABLE jctree.provincia (
    prov_id     varchar(4) PRIMARY KEY,
    prov_nombre varchar(60) NOT NULL,
    dep_id      varchar(2) NOT NULL REFERENCES jctree.departamento
);

CREATE TABLE jctree.municipio (
    mun_id     varchar(6) PRIMARY KEY,
    mun_nombre varchar(60) NOT NULL,
    prov_id    varchar(4) NOT NULL REFERENCES jctree.provincia
);

INSERT INTO jctree.departamento (dep_id, dep_nombre) VALUES
 ('02', 'La Paz'), ('03', 'Cochabamba'), ('07', 'Santa Cruz');

INSERT INTO jctree.provincia (prov_id, prov_nombre, dep_id) VALUES
 ('0201', 'Murillo', '02'), ('0202', 'Omasuyos', '02'),
 ('0301', 'Cercado', '03'),
 ('0701', 'Andres Ibanez', '07');

INSERT INTO jctree.municipio (mun_id, mun_nombre, prov_id) VALUES
 ('020101', 'La Paz', '0201'), ('020105', 'El Alto', '0201'),
 ('020201', 'Achacachi', '0202'),
 ('030101', 'Cochabamba', '0301'),
 ('070101', 'Santa Cruz de la Sierra', '0701'), ('070105', 'Porongo', '0701');
