-- Schema of the PacsServer stand-in (stubs/server/java/stubserver/PacsServer.java): the tables behind the
-- hospital's PHP interface server and its image store. Column names are the JSON keys the app reads.
-- Opened with DATABASE_TO_UPPER=FALSE, so names keep this case in results; SQL may use any case.

CREATE TABLE institution (              -- user/Organization.php; mysqldb = "CDB_HOST,CDB_USER,CDB_PWD,CDB_DBNAME"
  IID INT PRIMARY KEY, CName VARCHAR(100) NOT NULL,
  CDB_HOST VARCHAR(100) NOT NULL, CDB_USER VARCHAR(50) NOT NULL, CDB_PWD VARCHAR(50) NOT NULL, CDB_DBNAME VARCHAR(50) NOT NULL);

CREATE TABLE users (                    -- user/Login.php
  uid INT PRIMARY KEY, IINST INT NOT NULL REFERENCES institution, login VARCHAR(50) NOT NULL, pwd VARCHAR(50) NOT NULL,
  utype VARCHAR(10) NOT NULL, name VARCHAR(50) NOT NULL, hospital VARCHAR(100) NOT NULL, UNIQUE (IINST, login));

CREATE TABLE checktype (CID INT PRIMARY KEY, CMC VARCHAR(20) NOT NULL UNIQUE);                 -- Other/Checktype.php
CREATE TABLE checkpart (CID INT PRIMARY KEY, ITYPE INT NOT NULL REFERENCES checktype, CMC VARCHAR(20) NOT NULL); -- Other/Checkpart.php

CREATE TABLE template (                 -- template/GetTemplate.php, template/CreateTemplate.php; IGX 1 = shared, 0 = only uid's
  TID INT AUTO_INCREMENT PRIMARY KEY, ICID INT NOT NULL REFERENCES checkpart, CMBMC VARCHAR(100) NOT NULL,
  CJCFF VARCHAR(500) DEFAULT '' NOT NULL, CYXBX VARCHAR(4000) DEFAULT '' NOT NULL, CYXJG VARCHAR(4000) DEFAULT '' NOT NULL,
  IGX INT DEFAULT 1 NOT NULL, uid INT);

CREATE TABLE consultation (             -- Consultation/pad_GetConsultationList.php and the report screens
  IID INT PRIMARY KEY, IINST INT NOT NULL REFERENCES institution,
  NO VARCHAR(20) NOT NULL, CXM VARCHAR(50) NOT NULL, CAGE VARCHAR(10) NOT NULL, CXB VARCHAR(4) NOT NULL,
  CPART VARCHAR(20) NOT NULL, CTYPE VARCHAR(10) NOT NULL,
  IZT INT NOT NULL CHECK (IZT BETWEEN 0 AND 5),   -- 0 未发起, 1 等待会诊, 2 会诊中, 3 已完成, 4 审核中, 5 已审核
  CBGYS VARCHAR(50) DEFAULT '' NOT NULL,          -- report doctor
  IJZ VARCHAR(2) DEFAULT '0' NOT NULL,            -- emergency flag
  IRID INT,                                       -- image record id (series.IRID); NULL = no images
  CJCSJ TIMESTAMP(0) NOT NULL, DSQSJ TIMESTAMP(0) NOT NULL, DBGSJ TIMESTAMP(0), -- exam, request, report times
  CBSCS VARCHAR(1000) DEFAULT '' NOT NULL, CFKYS VARCHAR(50) DEFAULT '' NOT NULL, CZYNO VARCHAR(20) DEFAULT '' NOT NULL,
  CMZNO VARCHAR(20) DEFAULT '' NOT NULL, CFKPHONE VARCHAR(20) DEFAULT '' NOT NULL, CBRDH VARCHAR(20) DEFAULT '' NOT NULL,
  CHNO VARCHAR(10) DEFAULT '' NOT NULL, CKS VARCHAR(50) DEFAULT '' NOT NULL, CMC VARCHAR(50) DEFAULT '' NOT NULL,
  CBWS VARCHAR(10) DEFAULT '1' NOT NULL,
  CLOCK INT,                                      -- uid that claimed the case (Report/changestatus.php)
  ICLAIM INT);                                    -- status Report/returnstatus.php gives back

CREATE TABLE report (                   -- a case's reports (report/pad_getreportlist.php); the lowest CBID is the default one
  CBID INT AUTO_INCREMENT PRIMARY KEY, IID INT NOT NULL REFERENCES consultation ON DELETE CASCADE,
  CFONT VARCHAR(50) NOT NULL, CJCFF VARCHAR(500) DEFAULT '' NOT NULL, CYXBX VARCHAR(4000) DEFAULT '' NOT NULL,
  CYXJG VARCHAR(4000) DEFAULT '' NOT NULL, IYX VARCHAR(2) DEFAULT '0' NOT NULL,
  CBGYS VARCHAR(50) DEFAULT '' NOT NULL, CSHYS VARCHAR(50) DEFAULT '' NOT NULL);

CREATE TABLE series (                   -- image store: one row per sequence of an image record; pixels are computed from it
  ISID INT AUTO_INCREMENT PRIMARY KEY, IRID INT NOT NULL, ISNUM INT NOT NULL, CDES VARCHAR(50) NOT NULL,
  CMODALITY VARCHAR(4) NOT NULL, IROW INT NOT NULL, ICOL INT NOT NULL, IWL INT NOT NULL, IWW INT NOT NULL,
  CTHICK VARCHAR(10) NOT NULL, CSPACE VARCHAR(20) NOT NULL,
  INUM INT NOT NULL,                    -- images in the sequence
  IPIECES INT NOT NULL,                 -- raw pieces per image (CURL entries)
  IAIR INT NOT NULL, IBODY INT NOT NULL, IBONE INT NOT NULL, ILHU INT NOT NULL, -- phantom values (HU)
  ILX INT NOT NULL, ILY INT NOT NULL, ILR INT NOT NULL); -- lesion centre and radius, % of the half-width/height

CREATE TABLE news (                     -- index.php, news/news.php
  IID INT PRIMARY KEY, CTitle VARCHAR(200) NOT NULL, CContent VARCHAR(4000) NOT NULL, DPublishTime TIMESTAMP(0) NOT NULL);

CREATE TABLE feedback (                 -- Other/feedback.php
  IID INT AUTO_INCREMENT PRIMARY KEY, uid VARCHAR(20), IINST INT, CContent VARCHAR(4000), DTime TIMESTAMP(0) NOT NULL);

CREATE TABLE appversion (               -- other/Checkupdate.php?type=N; UpdateUrl is relative to http://HOST/ipacs2/
  IID INT PRIMARY KEY, ITYPE INT NOT NULL, Updatestate VARCHAR(2) NOT NULL, UpdateUrl VARCHAR(200) NOT NULL,
  versions VARCHAR(20) NOT NULL, remark VARCHAR(500) NOT NULL);
